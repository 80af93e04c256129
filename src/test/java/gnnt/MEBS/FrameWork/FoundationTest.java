/*
 * Checks NetWorkFile's image cache against the test server. The first request for an address
 * downloads the image, and later requests and existence checks for that address are served without
 * another download. An address the server has no image for gives null or false from every call.
 */
package gnnt.MEBS.FrameWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gnnt.MEBS.AppTestBase;
import gnnt.MEBS.gnntUtil.tools.NetWorkFile;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class FoundationTest extends AppTestBase {
	@Test
	public void networkImagesAreCachedByAddressAndMissingOnesGiveNull() throws Exception {
		final byte[] png = Files.readAllBytes(Paths.get("res/drawable/logo.png"));
		final int[] downloads = { 0 };
		// Counts every hit under /img so the test can prove that the later calls reused one
		// download; only /a.png returns the logo bytes.
		server.onGet("/img", (path, base) -> {
			downloads[0]++;
			return path.equals("/a.png") ? png : null;
		});
		String found = server.url("/img/a.png"), missing = server.url("/img/b.png");

		assertNotNull(NetWorkFile.getDrawable(app(), found));
		assertNotNull(NetWorkFile.getDrawable(app(), found));
		assertTrue(NetWorkFile.isImageExist(app(), found));
		assertNotNull(NetWorkFile.getLocalImage(app(), found));
		// Four calls on the same address (two getDrawable, isImageExist, getLocalImage) cause
		// exactly one download.
		assertEquals(1, downloads[0]);

		assertNull(NetWorkFile.getDrawable(app(), missing));
		assertFalse(NetWorkFile.isImageExist(app(), missing));
		assertNull(NetWorkFile.getLocalImage(app(), missing));
	}
}
