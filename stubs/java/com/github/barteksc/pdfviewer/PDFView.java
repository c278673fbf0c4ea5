// Stand-in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer), which no registry here
// serves without AndroidX and a native renderer: a scrolling list of the pages of a PDF file, each
// drawn by Android's PdfRenderer to a bitmap as wide as the view. Only what PdfViewerManager calls.
// Where PdfRenderer can't run (Robolectric has no native part for it), load() fails with an
// IOException and the view stays empty.
package com.github.barteksc.pdfviewer;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class PDFView extends ListView {

    private ParcelFileDescriptor mFileDescriptor;
    private PdfRenderer mRenderer;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        setDividerHeight((int) (4 * context.getResources().getDisplayMetrics().density));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File mFile;

        private Configurator(File file) {
            mFile = file;
        }

        /**
         * Opens the file and shows its pages. Throws IOException when it is not a readable PDF.
         */
        public void load() throws IOException {
            recycle();
            mFileDescriptor = ParcelFileDescriptor.open(mFile, ParcelFileDescriptor.MODE_READ_ONLY);
            try {
                mRenderer = new PdfRenderer(mFileDescriptor);
            } catch (IOException e) {
                recycle();
                throw e;
            } catch (SecurityException e) {
                // A password-protected file.
                recycle();
                throw new IOException(e);
            } catch (RuntimeException | LinkageError e) {
                // The system's renderer can't run here (its native part is missing, as under
                // Robolectric); it has let go of the file itself. No page is shown.
                mFileDescriptor = null;
                throw new IOException("PdfRenderer unavailable", e);
            }
            setAdapter(new PageAdapter());
        }
    }

    private int getPageCount() {
        return mRenderer == null ? 0 : mRenderer.getPageCount();
    }

    private void recycle() {
        setAdapter(null);
        try {
            if (mRenderer != null) mRenderer.close();
            if (mFileDescriptor != null) mFileDescriptor.close();
        } catch (IOException ignored) {
        }
        mRenderer = null;
        mFileDescriptor = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycle();
    }

    /**
     * Draws a page when the list shows it; the renderer keeps one page open at a time.
     */
    private Bitmap renderPage(int index) {
        PdfRenderer.Page page = mRenderer.openPage(index);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) width = getResources().getDisplayMetrics().widthPixels;
        int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();
        return bitmap;
    }

    private class PageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(getContext());
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            imageView.setImageBitmap(renderPage(position));
            return imageView;
        }
    }
}
