// Stand-in for MagicIndicator's BadgePagerTitleView (net.lucode.hackware.magicindicator), written from
// the app's calls: a title with a badge view placed by rules relative to the title's text.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {

    private IPagerTitleView mInnerPagerTitleView;
    private View mBadgeView;
    private BadgeRule mXBadgeRule;
    private BadgeRule mYBadgeRule;
    private boolean mAutoCancelBadge = true;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (mInnerPagerTitleView != null) {
            removeView((View) mInnerPagerTitleView);
        }
        mInnerPagerTitleView = innerPagerTitleView;
        addView((View) innerPagerTitleView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** null removes the badge. */
    public void setBadgeView(View badgeView) {
        if (mBadgeView != null) {
            removeView(mBadgeView);
        }
        mBadgeView = badgeView;
        if (badgeView != null) {
            addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The library throws IllegalArgumentException for an x rule with a vertical anchor, or a y
     * rule with a horizontal one; this stub keeps any rule, so a CONTENT_TOP x rule puts the
     * badge's left at the text's top.
     */
    public void setXBadgeRule(BadgeRule xBadgeRule) {
        mXBadgeRule = xBadgeRule;
        requestLayout();
    }

    public void setYBadgeRule(BadgeRule yBadgeRule) {
        mYBadgeRule = yBadgeRule;
        requestLayout();
    }

    /** When true the badge goes away once its title is selected. */
    public void setAutoCancelBadge(boolean autoCancelBadge) {
        mAutoCancelBadge = autoCancelBadge;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onSelected(index, totalCount);
        }
        if (mAutoCancelBadge) {
            setBadgeView(null);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mBadgeView != null) {
            // The badge takes its own size (a plain dot view its minimum), not the title's.
            mBadgeView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mBadgeView == null || mInnerPagerTitleView == null) {
            return;
        }
        Rect content = contentBounds((View) mInnerPagerTitleView);
        int x = mXBadgeRule == null ? mBadgeView.getLeft() : anchor(mXBadgeRule, content);
        int y = mYBadgeRule == null ? mBadgeView.getTop() : anchor(mYBadgeRule, content);
        mBadgeView.layout(x, y, x + mBadgeView.getMeasuredWidth(), y + mBadgeView.getMeasuredHeight());
    }

    private static int anchor(BadgeRule rule, Rect content) {
        return (rule.mAnchor == BadgeAnchor.CONTENT_RIGHT ? content.right : content.top) + rule.mOffset;
    }

    /** Where the text sits inside the title (centred text), or the title's bounds. */
    private static Rect contentBounds(View title) {
        // The library gets content bounds from inner titles that implement its measurable-title
        // interface; this stub measures any TextView's text itself and uses the whole bounds of
        // other views.
        Rect bounds = new Rect(title.getLeft(), title.getTop(), title.getRight(), title.getBottom());
        if (title instanceof TextView) {
            TextView text = (TextView) title;
            Paint.FontMetrics metrics = text.getPaint().getFontMetrics();
            int textWidth = (int) text.getPaint().measureText(text.getText().toString());
            int textHeight = (int) (metrics.descent - metrics.ascent);
            bounds.left = title.getLeft() + (title.getWidth() - textWidth) / 2;
            bounds.right = bounds.left + textWidth;
            bounds.top = title.getTop() + (title.getHeight() - textHeight) / 2;
            bounds.bottom = bounds.top + textHeight;
        }
        return bounds;
    }
}
