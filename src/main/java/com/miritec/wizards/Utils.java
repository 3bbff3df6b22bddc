package com.miritec.wizards;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File helpers for the wizards: the SDK location, the existence check, the copies of the template
 * and the example, and the config.xml tag lookup.
 */
public class Utils {

    /**
     * The SDK's install folder, from the LINKIT_SDK environment variable. When it is unset or not
     * a folder the error goes to the console, and the value is returned as it is, so the paths
     * built on it do not exist.
     */
    public static String getLinkItSDKLocation() {
        String sdkPath = System.getenv("LINKIT_SDK");
        if (sdkPath == null || !new File(sdkPath).isDirectory()) {
            ConsoleHandler.error(MessageDes.ERROR_GET_SDK);
        }
        return sdkPath;
    }

    public static boolean fileExist(String path) {
        return new File(path).exists();
    }

    /**
     * Copies the template tree from src into dest with oldName replaced by newName in the file
     * names and in the files' text, leaving out the ';'-separated names of exceptFiles.
     */
    public static void copyFolderandRename(String src, String dest, String oldName, String newName, String exceptFiles)
            throws IOException {
        copyFolder(new File(src), new File(dest), oldName, newName, exceptFiles);
    }

    /**
     * Copies the example's files from src into the project folder dest as they are, over the
     * template's files of the same name, leaving out those whose name or extension is in the
     * ';'-separated exceptFiles. The project's own .project and .cproject come from the
     * template, named after projectName.
     */
    public static void copyFolderandSepcialSetting(String src, String dest, String projectName, String exceptFiles)
            throws IOException {
        copyFolder(new File(src), new File(dest), null, null, exceptFiles);
    }

    private static void copyFolder(File src, File dest, String oldName, String newName, String exceptFiles)
            throws IOException {
        dest.mkdirs();
        for (File file : src.listFiles()) {
            String name = file.getName();
            if (isExcepted(name, exceptFiles)) {
                continue;
            }
            if (oldName != null) {
                name = name.replace(oldName, newName);
            }
            File target = new File(dest, name);
            if (file.isDirectory()) {
                copyFolder(file, target, oldName, newName, exceptFiles);
            } else if (oldName != null) {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                Files.write(target.toPath(), text.replace(oldName, newName).getBytes(StandardCharsets.UTF_8));
            } else {
                Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // An entry matches the whole name, or its extension when it starts with '.'.
    private static boolean isExcepted(String name, String exceptFiles) {
        for (String except : exceptFiles.split(";")) {
            if (name.equalsIgnoreCase(except)
                    || (except.startsWith(".") && name.toLowerCase().endsWith(except.toLowerCase()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the opening tag with the value that follows it, e.g. "<developer>MediaTek Inc" for
     * "<developer>MediaTek Inc</developer>". Without the tag it returns "<tag>", which is not in
     * the text either, so replacing it changes nothing.
     */
    public static String getXMLTagValue(String text, String tag) {
        String openTag = "<" + tag + ">";
        int start = text.indexOf(openTag);
        if (start < 0) {
            return openTag;
        }
        int end = text.indexOf('<', start + openTag.length());
        return text.substring(start, end < 0 ? text.length() : end);
    }
}
