/*
 * Copies the compiled classes of four nested classes into a temporary folder or a jar, runs the
 * dialog's private scanFiles for Runnable over it, and reads back the private classNames list.
 * Only the public, concrete Runnable is expected to be found. The folder case also builds the
 * private tree and walks it down the class's package path.
 */
package de.telnetec.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The chooser's scan over class folders and jars. A dialog cannot be made without a display, so
 * the test makes the object without its constructor and runs the scan and the tree on it.
 */
class ClassChooserDialogTest {

    /**
     * The one class expected: it is public, concrete and a Runnable.
     */
    public static class Chosen implements Runnable {
        public void run() {
        }
    }

    /**
     * Left out although it is public and a Runnable, because it is abstract.
     */
    public abstract static class Unfinished implements Runnable {
    }

    /**
     * Left out although it is concrete and a Runnable, because it is package-private.
     */
    static class Hidden implements Runnable {
        public void run() {
        }
    }

    /**
     * Public and concrete, but not a Runnable.
     */
    public static class Unrelated {
    }

    private static final Class<?>[] CLASSES = {Chosen.class, Unfinished.class, Hidden.class,
            Unrelated.class};

    @TempDir
    Path dir;

    /**
     * Gives the path of a class inside a class folder or jar. A nested class keeps its $, so this
     * gives de/telnetec/actions/ClassChooserDialogTest$Chosen.class.
     */
    private static String entry(Class<?> c) {
        return c.getName().replace('.', '/') + ".class";
    }

    /**
     * The dialog is made without its constructor, so classNames is set to an empty list by hand
     * before scanFiles runs and the test reads the list back.
     */
    private static ClassChooserDialog scan(File path) throws Exception {
        Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        ClassChooserDialog d = (ClassChooserDialog) ((sun.misc.Unsafe) f.get(null))
                .allocateInstance(ClassChooserDialog.class);
        Field names = ClassChooserDialog.class.getDeclaredField("classNames");
        names.setAccessible(true);
        names.set(d, new ArrayList<String>());
        Method m = ClassChooserDialog.class.getDeclaredMethod("scanFiles", File[].class, Class.class);
        m.setAccessible(true);
        // The scan gets one root, a folder or a jar, and Runnable as the type the found classes
        // must have.
        m.invoke(d, new File[] {path}, Runnable.class);
        return d;
    }

    @SuppressWarnings("unchecked")
    private static List<String> found(ClassChooserDialog d) throws Exception {
        Field names = ClassChooserDialog.class.getDeclaredField("classNames");
        names.setAccessible(true);
        return (List<String>) names.get(d);
    }

    @Test
    void folderScanKeepsOnlyPublicConcreteClassesOfTheType() throws Exception {
        for (Class<?> c : CLASSES) {
            // Each class file goes to the same package path it has on the test classpath, so the
            // folder looks like a class root.
            Path target = dir.resolve(entry(c));
            Files.createDirectories(target.getParent());
            // With the leading slash, the name is looked up from the classpath root rather than
            // relative to the class's package.
            try (InputStream in = c.getResourceAsStream("/" + entry(c))) {
                Files.copy(in, target);
            }
        }
        ClassChooserDialog d = scan(dir.toFile());
        assertEquals(List.of(Chosen.class.getName()), found(d));

        // the package tree: root -> de -> telnetec -> actions -> class
        Method build = ClassChooserDialog.class.getDeclaredMethod("buildTree");
        build.setAccessible(true);
        // buildTree returns a JTree, and only its model is checked.
        TreeModel model = ((JTree) build.invoke(d)).getModel();
        Object node = model.getRoot();
        // The last part is ClassChooserDialogTest$Chosen, the name past the package with the $
        // kept, so the nested class is a single leaf under actions.
        for (String part : new String[] {"de", "telnetec", "actions",
                Chosen.class.getName().substring("de.telnetec.actions.".length())}) {
            // Each level has exactly one child, because only one class was found.
            assertEquals(1, model.getChildCount(node));
            node = model.getChild(node, 0);
            assertEquals(part, node.toString());
        }
        assertEquals(true, model.isLeaf(node));
    }

    @Test
    void jarScanFindsTheSameClass() throws Exception {
        File jar = dir.resolve("classes.jar").toFile();
        // The jar entries use the same paths as the folder, so the jar holds the same four
        // classes.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(jar))) {
            for (Class<?> c : CLASSES) {
                out.putNextEntry(new ZipEntry(entry(c)));
                try (InputStream in = c.getResourceAsStream("/" + entry(c))) {
                    in.transferTo(out);
                }
            }
        }
        assertEquals(List.of(Chosen.class.getName()), found(scan(jar)));
    }
}
