package de.telnetec.actions;

import java.io.File;
import java.io.FileFilter;

/**
 * Lets the class chooser see folders, to descend into, and class files.
 */
final class ClassFileFilter implements FileFilter {

    ClassFileFilter(ClassChooserDialog chooser) {
    }

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().endsWith(".class");
    }
}
