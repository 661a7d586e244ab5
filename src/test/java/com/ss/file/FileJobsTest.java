/*
 * Rebuilds a small tree in a fresh temporary folder before each test, with src/x.txt holding four
 * bytes and src/sub/y.tar.gz holding two, then copies, lists, reads, zips and shrinks files from
 * it. Listings are sorted before comparing because their order is not fixed.
 */
package com.ss.file;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ss.test.GetFileUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileJobsTest {

    /**
     * JUnit supplies a new empty folder for every test and removes it afterwards, so tests never
     * see each other's files.
     */
    @TempDir
    Path dir;

    private String root;

    @BeforeEach
    void makeTree() throws IOException {
        Files.createDirectories(dir.resolve("src/sub"));
        Files.write(dir.resolve("src/x.txt"), "a\nb\n".getBytes());
        // The double extension shows how far each listing cuts a name: ReadFile keeps y.tar,
        // GetFileUtils keeps only y.
        Files.write(dir.resolve("src/sub/y.tar.gz"), "yy".getBytes());
        root = dir.resolve("src").toString();
    }

    private String abs(String name) {
        return dir.resolve(name).toAbsolutePath().toString();
    }

    /**
     * Sorts a copy and leaves the returned list untouched, so comparisons do not depend on
     * directory order.
     */
    private static List<String> sorted(List<String> list) {
        List<String> copy = new ArrayList<>(list);
        Collections.sort(copy);
        return copy;
    }

    @Test
    void copyCreatesTargetFoldersAndNeedsTheSource() throws IOException {
        FileCopy.copy(root + "/x.txt", abs("out/deep/x.txt"));
        assertArrayEquals("a\nb\n".getBytes(), Files.readAllBytes(dir.resolve("out/deep/x.txt")));
        assertThrows(IOException.class, () -> FileCopy.copy(abs("none"), abs("out/none")));
    }

    @Test
    void pathChecksCreateWhatIsAsked() {
        assertTrue(FilePathCheck.directoryIsExistAndCreate(abs("d1/d2"), true));
        assertTrue(new File(abs("d1/d2")).isDirectory());
        assertFalse(FilePathCheck.directoryIsExistAndCreate(abs("d3"), false));
        // For a file path only the parent folder is created; the file itself stays absent, as the
        // next two checks show.
        assertTrue(FilePathCheck.fileIsExistAndCreate(abs("e1/e.txt"), true));
        assertTrue(new File(abs("e1")).isDirectory());
        assertFalse(new File(abs("e1/e.txt")).exists());
        assertTrue(FilePathCheck.parentPathNotExistCreate(abs("g1/g2/g.txt")));
        assertTrue(new File(abs("g1/g2")).isDirectory());
        assertEquals("c.txt", FilePathCheck.getFileNameFromPath(" a/b/c.txt "));
        // Null, blank and empty paths all report false, while a bare name with no parent folder
        // reports true from both calls.
        assertFalse(FilePathCheck.fileIsExistAndCreate(null, true));
        assertFalse(FilePathCheck.directoryIsExistAndCreate(" ", true));
        assertFalse(FilePathCheck.parentPathNotExistCreate(""));
        assertTrue(FilePathCheck.fileIsExistAndCreate("bare-name.txt", true));
        assertTrue(FilePathCheck.parentPathNotExistCreate("bare-name.txt"));
    }

    @Test
    void getFilesListsNamesRelativeOrAbsolutePaths() throws IOException {
        // After the root, null or false gives paths relative to the root and true gives absolute
        // ones, the next flag keeps extensions and the last recurses; without recursion the folder
        // sub is itself an entry.
        assertEquals(Arrays.asList("sub/y.tar.gz", "x.txt"), sorted(ReadFile.getFiles(root, null, true, true)));
        // Only the last extension is dropped, so y.tar.gz becomes sub/y.tar.
        assertEquals(Arrays.asList("sub/y.tar", "x"), sorted(ReadFile.getFiles(root, false, false, true)));
        assertEquals(Arrays.asList(abs("src/sub/y.tar.gz"), abs("src/x.txt")), sorted(ReadFile.getFiles(root, true, true, true)));
        assertEquals(Arrays.asList("sub", "x"), sorted(ReadFile.getFiles(root, null, false, false)));
        assertEquals(Arrays.asList("sub", "x.txt"), sorted(ReadFile.getFiles(root, false, true, false)));
        assertEquals(Arrays.asList(abs("src/sub"), abs("src/x.txt")), sorted(ReadFile.getFiles(root, true, true, false)));
        // Both a blank path and, further down, a path to a plain file raise FileNotFoundException.
        assertThrows(FileNotFoundException.class, () -> ReadFile.getFiles(" ", null, true, true));
        // A plus sign in the root folder's name must not disturb removal of the root prefix: the
        // nested file still comes back as c/d.txt.
        Files.createDirectories(dir.resolve("a+b/c"));
        Files.write(dir.resolve("a+b/c/d.txt"), "d".getBytes());
        assertEquals(Arrays.asList("c/d.txt"), ReadFile.getFiles(abs("a+b"), false, true, true));
        assertThrows(FileNotFoundException.class, () -> ReadFile.getFiles(root + "/x.txt", null, true, true));
    }

    @Test
    void getFileNameListsFlatOrRecursively() {
        assertEquals(Arrays.asList("sub", "x.txt"), sorted(GetFileUtils.getFileName(root, false, true, false)));
        // Unlike ReadFile, recursive names carry no folder prefix and drop both extensions, so
        // y.tar.gz becomes y.
        assertEquals(Arrays.asList("x", "y"), sorted(GetFileUtils.getFileName(root, false, false, true)));
        assertEquals(Arrays.asList(abs("src/sub"), abs("src/x")), sorted(GetFileUtils.getFileName(root, true, false, false)));
        assertEquals(Arrays.asList(abs("src/sub/y.tar.gz"), abs("src/x.txt")), sorted(GetFileUtils.getFileName(root, true, true, true)));
        // A missing folder yields an empty list, where ReadFile throws.
        assertEquals(Collections.emptyList(), GetFileUtils.getFileName(abs("none"), false, true, false));
    }

    @Test
    void filesAndPropertiesAreRead() throws IOException {
        // Lines are joined without their line breaks, so a and b give ab.
        assertEquals("ab", ReadFile.readSingleFileToStr(root + "/x.txt"));
        // The value is written as UTF-8 and must come back as the same non-ASCII character.
        Files.write(dir.resolve("p.properties"), "name=值\n".getBytes("UTF-8"));
        assertEquals("值", ReadProp.findInfoByStaFromProp("name", abs("p.properties")));
        assertNull(ReadProp.findInfoByStaFromProp("name", abs("none.properties")));
        // 1536 bytes is 1.5 × 1024, hence 1.5 KB; 500 stays below 1024 and is shown in Byte; zero
        // gives null.
        assertEquals("1.5 KB", ReadFile.getFileSize(1536));
        assertEquals("500 Byte", ReadFile.getFileSize(500));
        assertNull(ReadFile.getFileSize(0));
        assertEquals("3 GB", ReadFile.getFileSize(3L << 30));
        assertEquals("1.5 KB", ReadFile.getFileSize(1536, "KB"));
        // Lower-case mb is not accepted as a unit and yields null.
        assertNull(ReadFile.getFileSize(1536, "mb"));
    }

    @Test
    void zipHoldsEachExistingFileByName() throws IOException {
        String zip = abs("out.zip");
        // The missing file and the folder sub are skipped, leaving two entries, each stored under
        // its bare file name.
        ZipUtil.zipFiles(Arrays.asList(root + "/x.txt", root + "/sub/y.tar.gz", abs("none"), root + "/sub"), zip);
        try (ZipFile zipFile = new ZipFile(zip)) {
            assertEquals(2, Collections.list(zipFile.entries()).size());
            try (InputStream in = zipFile.getInputStream(zipFile.getEntry("y.tar.gz"))) {
                assertEquals('y', in.read());
                assertEquals('y', in.read());
                assertEquals(-1, in.read());
            }
            // Four bytes: a, newline, b, newline from x.txt.
            assertEquals(4, zipFile.getEntry("x.txt").getSize());
        }
    }

    @Test
    void imageIsShrunkToAFifthAsJpeg() throws IOException {
        File png = new File(abs("big.png"));
        // A blank 1000 × 750 image; a fifth of each side is 200 × 150.
        ImageIO.write(new BufferedImage(1000, 750, BufferedImage.TYPE_INT_ARGB), "png", png);
        new ImageYaSuoUtil(null).yasuo02Bei(png.getPath());
        BufferedImage shrunk = ImageIO.read(png);
        assertEquals(200, shrunk.getWidth());
        assertEquals(150, shrunk.getHeight());
        // The file keeps its .png name but now begins with the JPEG start marker.
        byte[] bytes = Files.readAllBytes(png.toPath());
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        // A missing path and a non-image file pass without an exception; the text stays unchanged
        // and nothing appears at the missing path.
        new ImageYaSuoUtil(null).yasuo02Bei(abs("none.png"));
        Files.write(dir.resolve("text.jpg"), "no image".getBytes());
        new ImageYaSuoUtil(null).yasuo02Bei(abs("text.jpg"));
        assertEquals("no image", new String(Files.readAllBytes(dir.resolve("text.jpg"))));
        assertFalse(new File(abs("none.png")).exists());
    }
}
