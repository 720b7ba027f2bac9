package com.evdanor.ixdelin;

import android.content.Intent;
import android.content.pm.Signature;
import android.os.Environment;

import com.android.apksig.ApkSigner;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** StartActivity's self-update against a version the stand-in publishes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SelfUpdateTest.ShadowMappedFile.class)
public class SelfUpdateTest extends HarnessTest {
    /**
     * The framework's signature check maps the apk with libcore's DirectByteBuffer, which the JVM does not let it
     * build: the host reads the same bytes instead.
     */
    @Implements(className = "android.util.apk.MemoryMappedFileDataSource", isInAndroidSdk = false)
    public static class ShadowMappedFile {
        /**
         * The window of the file this data source covers: the descriptor, the window's start and
         * its length.
         */
        private java.io.FileDescriptor fd;
        private long position;
        private long size;

        /**
         * Only records the window; nothing is mapped or read until a digest asks for bytes.
         */
        @Implementation
        protected void __constructor__(java.io.FileDescriptor fd, long position, long size) {
            this.fd = fd;
            this.position = position;
            this.size = size;
        }

        @Implementation
        protected long size() {
            return size;
        }

        @Implementation
        protected void feedIntoDataDigester(@ClassName("android.util.apk.DataDigester") Object md, long offset, int length)
                throws Exception {
            // Reads length bytes starting at position + offset with positional reads, which leave
            // the channel's own position alone. For example, with position 4096 and offset 100,
            // after 30 bytes the next read starts at 4226. The loop ends when the buffer is full
            // or a read returns 0 or -1, so a short file leaves it part filled.
            java.nio.ByteBuffer buf = java.nio.ByteBuffer.allocate(length);
            java.nio.channels.FileChannel file = new FileInputStream(fd).getChannel();   // not closed: the fd is the caller's
            while (buf.hasRemaining() && file.read(buf, position + offset + buf.position()) > 0) {
            }
            // The flip makes the digester see bytes from 0 up to what was read.
            buf.flip();
            // DataDigester can't be named at compile time, so consume is looked up on the runtime
            // class; setAccessible lets the call pass even if that class isn't public.
            java.lang.reflect.Method consume = md.getClass().getMethod("consume", java.nio.ByteBuffer.class);
            consume.setAccessible(true);
            consume.invoke(md, buf);
        }
    }

    private static final Path SDCARD = Paths.get("/sdcard");   // the path StartActivity saves the apk under
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * True only when setUp made the link, so tearDown never deletes an /sdcard it did not create.
     */
    private boolean linked;

    @Before
    public void setUp() throws Exception {
        // With NOFOLLOW_LINKS, a dangling link already at /sdcard counts as present, so no link is
        // created over it.
        if (!Files.exists(SDCARD, java.nio.file.LinkOption.NOFOLLOW_LINKS)) {   // the box's /sdcard: its external storage
            Files.createSymbolicLink(SDCARD, Environment.getExternalStorageDirectory().toPath());
            linked = true;
        }
    }

    @After
    public void tearDown() throws Exception {
        if (linked) {
            Files.delete(SDCARD);
        }
    }

    /** A key and certificate made for this test by keytool. */
    private KeyStore.PrivateKeyEntry key(String name) throws Exception {
        File store = new File(tmp.getRoot(), name + ".p12");
        // Needs keytool on the path; the exit code must be 0. The store and the key share one
        // password.
        assertEquals(0, new ProcessBuilder("keytool", "-genkeypair", "-keystore", store.getPath(), "-storetype", "PKCS12",
                "-storepass", "test-only", "-alias", name, "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=" + name,
                "-validity", "2").inheritIO().start().waitFor());
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            ks.load(in, "test-only".toCharArray());
        }
        return (KeyStore.PrivateKeyEntry) ks.getEntry(name, new KeyStore.PasswordProtection("test-only".toCharArray()));
    }

    /** The app's package (its built manifest and resources, 12 MB of assets), signed (scheme v2) with the key. */
    private byte[] apk(KeyStore.PrivateKeyEntry key) throws Exception {
        // in holds the unsigned zip, out the signed apk.
        File in = tmp.newFile(), out = tmp.newFile();
        try (ZipFile res = new ZipFile("target/resources.ap_"); ZipOutputStream z = new ZipOutputStream(new FileOutputStream(in))) {
            for (ZipEntry e : Collections.list(res.entries())) {
                ZipEntry copy = new ZipEntry(e);
                // The copied entry keeps the source's compressed size; -1 clears it, so
                // re-deflating doesn't clash with a stale size.
                copy.setCompressedSize(-1);
                z.putNextEntry(copy);
                java.io.InputStream from = res.getInputStream(e);
                byte[] buf = new byte[8192];
                for (int n; (n = from.read(buf)) > 0; ) {
                    z.write(buf, 0, n);
                }
            }
            // 12 << 20 is 12,582,912 bytes. Seed 1 gives the same filler every run, and random
            // bytes barely compress, so the package stays about that size.
            byte[] filler = new byte[12 << 20];
            new Random(1).nextBytes(filler);
            z.putNextEntry(new ZipEntry("assets/filler"));
            z.write(filler);
        }
        ApkSigner.SignerConfig signer = new ApkSigner.SignerConfig.Builder(key.getCertificate().toString().hashCode() + "",
                key.getPrivateKey(), Collections.singletonList((X509Certificate) key.getCertificate())).build();
        new ApkSigner.Builder(Collections.singletonList(signer)).setInputApk(in).setOutputApk(out)
                .setV1SigningEnabled(false).setV3SigningEnabled(false).setMinSdkVersion(24).build().sign();
        return Files.readAllBytes(out.toPath());
    }

    @Test
    public void aNewerVersionIsDownloadedAndItsInstallFiredOneSignedOtherwiseIsRefused() throws Exception {
        KeyStore.PrivateKeyEntry ours = key("ixdelin"), other = key("other");
        // The installed package's signature becomes our certificate, so only a release signed with
        // ours matches it.
        shadowOf(AppHarness.app().getPackageManager()).getInternalMutablePackageInfo(AppHarness.app().getPackageName())
                .signatures = new Signature[]{new Signature(ours.getCertificate().getEncoded())};
        File saved = new File("/sdcard/Android/data/com.evdanor.ixdelin/files/Download/ixdelin.apk");

        h.server.release(3601, apk(other));
        h.launch();
        // The run waits until the screen shows 2005.
        assertTrue(h.screen(), h.runUntil(() -> h.screen().contains("2005"), 1000, 60_000));   // refused
        assertFalse(saved.exists());
        // OUTSIDE holds the intents that left the app; it must stay empty.
        assertTrue(AppHarness.OUTSIDE.toString(), AppHarness.OUTSIDE.isEmpty());

        byte[] update = apk(ours);
        h.server.release(3602, update);
        h.launch();   // the next start
        assertTrue(h.screen(), h.runUntil(() -> !AppHarness.OUTSIDE.isEmpty(), 1000, 60_000));
        // The first intent out is the install: a view of the saved file with the package-archive
        // type.
        Intent install = AppHarness.OUTSIDE.get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(saved.getPath(), install.getData().getPath());
        assertArrayEquals(update, Files.readAllBytes(saved.toPath()));
    }
}
