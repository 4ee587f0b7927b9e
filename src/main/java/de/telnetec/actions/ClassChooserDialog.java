/*
 * Modal dialog that collects the public, non-abstract classes assignable to a required type,
 * searching directories and jar files. It lists them as a package tree and reports the dotted name
 * of the leaf the user picks. The constructor scans all paths into classNames through one class
 * loader over those paths, then builds the tree from that list. Because the dialog is modal, a
 * caller reads isAccepted and getSelectedClass after showing it returns.
 */
package de.telnetec.actions;

import cinderella.interaction.Log;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public final class ClassChooserDialog extends JDialog
                                implements ActionListener, TreeSelectionListener
{
	private ClassLoader loader;

	/**
	 * Names are kept in scan order. A class found under two paths is added twice, but buildTree
	 * reuses the existing node, so it appears once.
	 */
	private ArrayList<String> classNames = new ArrayList<String>();

	private JTree tree;

	/**
	 * Together with selectedClass this is written only by actionPerformed. The constructor starts
	 * both at false and null.
	 */
	private boolean accepted;

	private String selectedClass;

	private JButton okButton;

	public ClassChooserDialog(Dialog parent, File[] paths, Class requiredMembership) {
		super(parent, "chose class");
        addWindowListener(new DialogCloser(this, false));
        // Because the dialog is modal, showing it blocks the caller until a button hides and
        // disposes it.
        setModal(true);

		// The scan must come first, because buildTree reads only classNames.
		scanFiles(paths, requiredMembership);
		tree = buildTree();

		DefaultTreeSelectionModel selectionModel = new DefaultTreeSelectionModel();
		selectionModel.setSelectionMode(DefaultTreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setSelectionModel(selectionModel);
		tree.addTreeSelectionListener(this);
		getContentPane().add(new JScrollPane(tree), BorderLayout.CENTER);
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton cancelButton = new JButton("cancel");
		cancelButton.addActionListener(this);
		panel.add(cancelButton);
		okButton = new JButton("ok");
		okButton.addActionListener(this);
		// OK stays disabled until valueChanged sees a leaf selected, so only a class, not a
		// package node, can be accepted.
		okButton.setEnabled(false);
		panel.add(okButton);
		getContentPane().add(panel, BorderLayout.SOUTH);
		accepted = false;
		selectedClass = null;
	}

	private void scanFiles(File paths[], Class requiredMembership) {
		URL urls[] = new URL[paths.length];

		// A path that cannot be turned into a URL is skipped silently here, and its slot in urls
		// stays null.
		for (int i = 0; i < paths.length; i++) {
			try {
				urls[i] = paths[i].toURL();
			}
			catch (Exception ex) {
			}
		}

		loader = new URLClassLoader(urls);

		// Each directory is scanned recursively as its own base. A file ending in .jar is read as
		// a zip. Any other file is still on the loader path but is not searched.
		for (File f : paths) {
			if (f.isDirectory()) {
				scanDirectory(f, f, requiredMembership);
			}
			else if (f.getName().endsWith(".jar")) {
				scanJar(f, requiredMembership);
			}
		}
	}

	public boolean isAccepted() {
		return accepted;
	}

	public String getSelectedClass() {
		return selectedClass;
	}

	public void actionPerformed(ActionEvent e) {
		setVisible(false);
		dispose();

		// A button's action command defaults to its text, so "cancel" marks a cancel and any other
		// command is treated as OK.
		if (e.getActionCommand().equals("cancel")) {
			accepted = false;
			selectedClass = null;
		}
		else {
			TreePath path = tree.getSelectionPath();

			// Leaves are class names and inner nodes are packages. An OK with no leaf selected
			// leaves nothing accepted.
			if (path != null && ((TreeNode)path.getLastPathComponent()).isLeaf()) {
				accepted = true;
				TreeNode node = (TreeNode)path.getLastPathComponent();
				selectedClass = node.toString();
				// The loop walks up to the unnamed root and stops before it, prepending each
				// package. A leaf Circle under shapes under org gives "org.shapes.Circle".
				for (node = node.getParent(); node.getParent() != null; node = node
						.getParent()) {
					selectedClass = node.toString() + "." + selectedClass;
				}
			}
			else {
				accepted = false;
				selectedClass = null;
			}
		}
	}

	private void scanJar(File f, Class requiredMembership) {
		ZipInputStream zis;

		// A missing jar is skipped without a message. A read error ends the scan of that jar at
		// the failing entry. The jar is closed either way.
		try {
			zis = new ZipInputStream(new FileInputStream(f));
		}
		catch (FileNotFoundException ex) {
			return;
		}

		try (zis) {
			ZipEntry entry;

			while ((entry = zis.getNextEntry()) != null) {
				// Jar entry names use '/' and have no base to strip. "org/shapes/Circle.class"
				// becomes "org.shapes.Circle".
				if (entry.getName().endsWith(".class")) {
					checkClass(entry.getName(), "", requiredMembership);
				}
			}
		}
		catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Only directories are accepted. scanFiles and the recursion below call this only for
	 * directories.
	 */
	private void scanDirectory(File file, File baseDirectory, Class requiredMembership) {
		if (!file.isDirectory()) {
			throw new IllegalArgumentException("not a directory: " + file.getName());
		}

		// An unreadable directory lists nothing.
		File[] children = file.listFiles(new ClassFileFilter(this));
		// Subdirectories keep the top base directory, so names stay relative to it at any depth.
		for (File child : children != null ? children : new File[0]) {
			if (child.isDirectory()) {
				scanDirectory(child, baseDirectory, requiredMembership);
			}
			else {
				// With base /lib, the file /lib/org/shapes/Circle.class loses "/lib/" and the
				// 6-character ".class", which leaves "org/shapes/Circle".
				checkClass(child.getAbsolutePath(), baseDirectory.getAbsolutePath() +
						System.getProperty("file.separator"), requiredMembership);
			}
		}
	}

	private void checkClass(String classFileName, String baseDirectory, Class requiredMembership) {
		// strip the base directory and the ".class" ending, then turn the path into a class name
		String className = classFileName
				.substring(baseDirectory.length(), classFileName.length() - 6);
		// Only the first character of the platform separator is replaced. The '/' replacement
		// covers jar entries and platforms that already use '/'.
		className = className.replace(System.getProperty("file.separator").charAt(0), '.');
		className = className.replace('/', '.');

		try {
			Class cl = loader.loadClass(className);

			// Interfaces carry the abstract modifier, so they are excluded together with abstract
			// classes and non-public types.
			if (requiredMembership.isAssignableFrom(cl) && Modifier.isPublic(cl.getModifiers())
					&& !Modifier.isAbstract(cl.getModifiers())) {
				classNames.add(className);
			}
		}
		catch (Exception ex) {
			System.err.println("Cannot load class " + className + ": " + ex.getMessage());
			ex.printStackTrace();
		}
		catch (Error er) {
			System.err.println("Cannot load class " + className + ": " + er.getMessage());
			er.printStackTrace();
		}
	}

	/**
	 * prefixNodes maps a dotted prefix with a leading dot to its node, and the root is stored
	 * under "". "org.shapes.Circle" uses keys ".org", ".org.shapes" and ".org.shapes.Circle". A
	 * later "org.shapes.Line" adds only one leaf.
	 */
	private JTree buildTree() {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("");
		Hashtable prefixNodes = new Hashtable();
		prefixNodes.put("", root);

		for (String s : classNames) {
            StringTokenizer t = new StringTokenizer(s, ".");
			String prefix = "";

			while (t.hasMoreTokens()) {
				String elem = t.nextToken();
				// The parent is always present, because the previous prefix was stored in the
				// prior pass or is the root.
				DefaultMutableTreeNode parent = (DefaultMutableTreeNode)prefixNodes.get(prefix);
				prefix = prefix + "." + elem;
				DefaultMutableTreeNode prefixNode = (DefaultMutableTreeNode)prefixNodes
						.get(prefix);

				if (prefixNode == null) {
					prefixNode = new DefaultMutableTreeNode(elem);
					parent.add(prefixNode);
					prefixNodes.put(prefix, prefixNode);
				}
			}
		}

		return new JTree(root);
	}

	public void valueChanged(TreeSelectionEvent e) {
		TreePath selectedPath = e.getNewLeadSelectionPath();
		// Clearing the selection gives a null path, which disables OK again.
		okButton.setEnabled(selectedPath != null
				&& ((TreeNode)selectedPath.getLastPathComponent()).isLeaf());
	}

    private static final Log log = Log.getLog();
}
