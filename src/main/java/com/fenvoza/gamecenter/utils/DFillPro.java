/*
 * Reads, writes and deletes whole files as byte arrays in two places: a directory on external
 * storage (SDCard) and the app's private files directory (innerPhone). SDCard keeps its target
 * directory in one static field. hasSDCard rewrites that field from the storage root and
 * DoodleMobileAnaylise.gAppType, so it should run before the other SDCard calls, which otherwise
 * use the fixed default path. Every I/O error is printed and swallowed: failed reads return null
 * and failed writes do nothing.
 */
package com.fenvoza.gamecenter.utils;

import android.content.Context;
import android.os.Environment;

import com.fenvoza.gamecenter.DoodleMobileAnaylise;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class DFillPro {

    public static class SDCard {

        /**
         * Ends with a separator, so file names are appended to it directly; every hasSDCard call
         * overwrites it.
         */
        private static String SDCARDPATH_GAME_DIR = "/mnt/sdcard/.dmplatform/.dmgames/";

        // Also picks the apps or games directory on external storage, depending on the app type
        public static boolean hasSDCard() {
            String PathTmp = Environment.getExternalStorageDirectory().getPath();
            // gAppType 1 selects the apps directory; any other value selects the games directory.
            if (DoodleMobileAnaylise.gAppType == 1) {
                SDCARDPATH_GAME_DIR = PathTmp + File.separator + DGlobalParams.DIR_PLATFORM_APPS + File.separator;
            } else {
                SDCARDPATH_GAME_DIR = PathTmp + File.separator + DGlobalParams.DIR_PLATFORM_GAMES + File.separator;
            }

            return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        }

        public static boolean hasFile(String fileName) {
            return new File(SDCARDPATH_GAME_DIR + fileName).exists();
        }

        /**
         * Creates the whole chain of missing directories and reports whether the directory exists
         * afterwards, so false also covers a failed creation.
         */
        public static boolean hasDIR(String filePath) {
            boolean result = false;
            try {
                File file = new File(filePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                result = file.exists();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        public static byte[] getFile(String fileName) {
            // Returns null when the directory cannot be made, when the file is absent or when
            // reading throws.
            if (hasDIR(SDCARDPATH_GAME_DIR) && hasFile(fileName)) {
                try {
                    FileInputStream fis = new FileInputStream(SDCARDPATH_GAME_DIR + fileName);
                    byte[] buf = new byte[fis.available()];
                    fis.read(buf);
                    fis.close();

                    return buf;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        public static void saveFile(String fileName, byte[] data) {
            if (hasDIR(SDCARDPATH_GAME_DIR)) {
                // Replaces any existing file of that name; try-with-resources closes the stream
                // even when the write fails.
                try (FileOutputStream fos = new FileOutputStream(SDCARDPATH_GAME_DIR + fileName)) {
                    fos.write(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public static void deleteFile(String fileName) {
            try {
                File file = new File(SDCARDPATH_GAME_DIR + fileName);
                if (file.exists()) {
                    file.delete();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class innerPhone {

        // Files are stored in the app's private files directory
        public static boolean hasFile(String fileName, Context context) {
            // With no context, the name is resolved as a plain path, relative to the process
            // working directory.
            if (context != null) {
                return new File(context.getFilesDir(), fileName).exists();
            }
            return new File(fileName).exists();
        }

        public static byte[] getFile(String fileName, Context context) {
            if (hasFile(fileName, context)) {
                try {
                    FileInputStream fis = context.openFileInput(fileName);
                    byte[] buf = new byte[fis.available()];
                    fis.read(buf);
                    fis.close();
                    return buf;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        public static void saveFile(String fileName, byte[] data, Context context) {
            // MODE_PRIVATE replaces any earlier contents of the file rather than appending to
            // them.
            try (FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
                fos.write(data);
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void deleteFile(String fileName, Context context) {
            try {
                context.deleteFile(fileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
