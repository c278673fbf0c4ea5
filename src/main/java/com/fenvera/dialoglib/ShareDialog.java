/*
 * Shows a bottom sheet holding a four-column grid of share targets and a cancel button. Each
 * ShareBean supplies one cell's label, background resource and click listener. ShareAdapter binds
 * these in convert, so what a tap does is decided entirely by the caller's beans, and the dialog
 * itself closes only on cancel. The list lives only in a constructor-set field, so onCreate closes
 * an instance restored from saved state, and onStart and onConfigurationChanged reapply the
 * full-width bottom layout.
 */
package com.fenvera.dialoglib;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

@SuppressLint("ValidFragment")
public class ShareDialog extends DialogFragment {

    /**
     * Passed unchanged to ShareAdapter when onCreateView builds the grid.
     */
    private List<ShareBean> mSelectList;

    /**
     * For the system, which rebuilds a shown dialog after a restart: its entries and listeners are not
     * kept, so onCreate closes it.
     */
    public ShareDialog() {
    }

    public ShareDialog(List<ShareBean> selectList) {
        mSelectList = selectList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {


        LinearLayout mainView = (LinearLayout) View.inflate(getActivity(), R.layout.dialog_share, null);

        RecyclerView recyclerView = mainView.findViewById(R.id.recycler_view);

        ShareAdapter shareAdapter = new ShareAdapter(mSelectList);

        // Four columns: eight entries fill two rows exactly, while six leave two cells of the
        // second row empty.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        recyclerView.setAdapter(shareAdapter);

        mainView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return mainView;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onStart() {
        super.onStart();
        setDialogLayout();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setDialogLayout();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setDialogLayout() {
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(getContext().getResources().getDrawable(R.color.transparent));
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full display width, for example 1080 px, with the window's current height kept.
        window.setLayout(dm.widthPixels, window.getAttributes().height);
    }

    private class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

        public ShareAdapter(@Nullable List<ShareBean> data) {
            super(R.layout.layout_item_share, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ShareBean item) {
            // The bean's name becomes the label and its resId the image background.
            helper.setText(R.id.title, item.name);
            helper.setBackgroundRes(R.id.image, item.resId);
            // A tap on a cell runs only the bean's own listener; nothing here dismisses the
            // dialog.
            helper.getView(R.id.root_view).setOnClickListener(item.listener);
        }
    }

}
