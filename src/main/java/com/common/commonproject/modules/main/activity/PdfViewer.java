/*
 * Displays a PDF from a URL passed in the intent, with the intent's title above it and a back icon
 * that closes the screen. init reads the "title" and "url" extras and hands the URL, this activity
 * and the PDFView to PdfViewerManager.
 */
package com.common.commonproject.modules.main.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.fenvera.pdfviewlib.PdfViewerManager;
import com.github.barteksc.pdfviewer.PDFView;

public class PdfViewer  extends BaseActivity {

  @Override
  public BasePresenter setPresenter() {
    return null;
  }

  @Override
  protected int setLayout() {
    // Sets the white bar style as a side step before the layout id is returned.
    setBarWhite();
    return R.layout.activity_pdf_viewer;
  }

  @Override
  protected void init(Bundle savedInstanceState) {

    findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    ((TextView)findViewById(R.id.tv_title)).setText(  getIntent().getStringExtra("title"));

    // Loading and rendering are left to PdfViewerManager; this activity does no work of its own on
    // the URL.
    PdfViewerManager.getInstance().displayPdfOnline(this,getIntent().getStringExtra("url"), ((PDFView)findViewById(R.id.pdf_view)));
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {


    super.onCreate(savedInstanceState);
  }
}
