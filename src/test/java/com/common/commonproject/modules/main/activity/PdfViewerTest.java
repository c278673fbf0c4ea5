package com.common.commonproject.modules.main.activity;

import android.content.Intent;

import com.common.commonproject.AppTest;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * A PDF material opened as the download centre opens it (extras url and title). Robolectric has no
 * working PdfRenderer, so the viewer gets the fetched file but draws no page here.
 */
public class PdfViewerTest extends AppTest {

    private static PdfViewer open(String url) {
        Intent intent = new Intent(BaseApplication.getContext(), PdfViewer.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "小学英语单词表");
        return Robolectric.buildActivity(PdfViewer.class, intent).setup().get();
    }

    @Test
    public void thePdfIsFetchedAndHandedToTheViewer() throws Exception {
        loggedIn();
        PdfViewer viewer = open(server.url() + "files/material.pdf");
        assertEquals("小学英语单词表", text(viewer, R.id.tv_title));
        waitUntil("the file handed to the viewer", () -> ShadowToast.getTextOfLatestToast() != null);
        shot(viewer, "pdf_viewer");
        // fetched whole into the cache, then opened by the viewer (which can't render it here)
        assertEquals("文件打开失败", ShadowToast.getTextOfLatestToast());
        File[] cached = new File(viewer.getCacheDir(), "pdf").listFiles();
        assertEquals(1, cached.length);
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/resources/backend/files/material.pdf").toPath()),
                Files.readAllBytes(cached[0].toPath()));

        ShadowToast.reset();
        PdfViewer missing = open(server.url() + "files/none.pdf");
        waitUntil("the failed fetch", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("文件下载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new File(missing.getCacheDir(), "pdf").listFiles().length);
    }
}
