/*
 * Checks picture upload through ImageUploader, whose callback appends a copy of each list of
 * resulting URLs to results. The first test uploads a small temp file and downloads it from the
 * returned URL to compare the bytes. It then stops the backend and uploads the same LocalMedia
 * again, expecting the same URL back. The second test stops the backend before the upload and
 * expects an empty list instead of no callback.
 */
package vip.jpark.app.common;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.StubBackend;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.media.upload.ImageUploader;
import vip.jpark.app.ui.MainActivity;
import vip.jpark.mpic_selector.entity.LocalMedia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Picked pictures go up through oss/getToken and Qiniu's form upload; a picture sent before is not sent again. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    @After
    public void tearDown() throws Exception {
        HostSupport.reset();
    }

    @Test
    public void pictureUploadedOnceAndServedFromItsUrl() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            MainActivity main = HostSupport.startApp();
            HostSupport.logIn(backend, "13800000001");
            File picture = File.createTempFile("ring", ".png");
            // The content only has to survive the round trip; the download is compared byte for
            // byte.
            byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
            Files.write(picture.toPath(), bytes);
            LocalMedia media = new LocalMedia();
            media.setRealPath(picture.getPath());

            List<List<String>> results = new ArrayList<>();
            // Each callback list is copied so that later changes to the uploader's list cannot
            // change what was recorded.
            ImageUploader uploader = new ImageUploader(main, urls -> results.add(new ArrayList<>(urls)));
            uploader.uploadMedia(Collections.singletonList(media));
            HostSupport.until(() -> !results.isEmpty());
            String url = results.get(0).get(0);
            // The returned URL is served by the backend under files/no-no/ and ends with an
            // underscore followed by the temp file's name.
            assertTrue(url, url.startsWith(backend.baseUrl() + "files/no-no/") && url.endsWith("_" + picture.getName()));
            try (InputStream in = new URL(url).openStream()) {
                assertArrayEquals(bytes, in.readAllBytes());
            }

            // With the backend down, the second upload must be answered without the network.
            // results.get(1) is read with no wait, so that callback has already run when
            // uploadMedia returns.
            backend.stop();
            uploader.uploadMedia(Collections.singletonList(media));
            assertEquals(Collections.singletonList(url), results.get(1));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void failedUploadStillFinishes() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            MainActivity main = HostSupport.startApp();
            HostSupport.logIn(backend, "13800000001");
            File picture = File.createTempFile("ring", ".png");
            Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 5, 6});
            LocalMedia media = new LocalMedia();
            media.setRealPath(picture.getPath());

            List<List<String>> results = new ArrayList<>();
            backend.stop(); // the network is gone while the picture goes up
            new ImageUploader(main, urls -> results.add(new ArrayList<>(urls))).uploadMedia(Collections.singletonList(media));
            HostSupport.until(() -> !results.isEmpty());
            // A failed upload still calls back, with an empty list; without that call the wait
            // above would never end.
            assertEquals(Collections.emptyList(), results.get(0));
        } finally {
            backend.stop();
        }
    }
}
