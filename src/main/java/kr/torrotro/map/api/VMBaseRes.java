/*
 * Copies a fixed set of bundled assets into folders beside the app's cache directory, unpacking
 * each zip asset into a subfolder named after the archive. copyBaseResource walks the name and
 * folder arrays by index and hands each pair to copyAssets, which skips targets that already exist
 * and prints I/O failures instead of throwing, so one bad asset does not stop the rest.
 */
package kr.torrotro.map.api;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Defined BaseResource
 *
 */

public class VMBaseRes {
    private Context context;
    private boolean isSuccess = false;
    /**
     * Parallel to folder: entry i of each array describes one asset, so both need the same length
     * and order.
     */
    private String[] name = {"Moebius_Bold_kor.ttf","cache.zip", "Icon.zip", "BaseResourceIcon.zip", "MyLocation.zip", "Hipparcos_Stars_Mag7.7x31399.tsv", "Hipparcos_Stars_Mag6x5044.tsv", "Flare.png"};
    private String[] folder = {"font","", "data", "userdata", "userdata", "data", "data", "data"};

    public VMBaseRes(Context context) {
        this.context = context;
    }

    private boolean getSuccess() {
        return isSuccess;
    }

    private void setSuccess(boolean success) {
        this.isSuccess = success;
    }

    /**
     * Ignores null and prints close failures, so a finally block can still close its second stream
     * after the first fails.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean copyBaseResource(){
        for (int i = 0; i < name.length; i++) {
            final String n_name = name[i];
            final String n_folder = folder[i];
            copyAssets(n_name, n_folder);
            // The flag is reset each pass and set only at index 7, so the result is true whenever
            // the loop reaches the eighth asset; copy failures inside copyAssets do not change it.
            setSuccess(false);
            if(i == 7)
                setSuccess(true);
        }
        return getSuccess();
    }

    private void copyAssets(String name, String folder) {
        String cache = context.getCacheDir().getAbsolutePath();

        if(folder.length() >= 0){
            // replace swaps every "cache" in the path: "/data/data/app/cache" with "font" becomes
            // "/data/data/app/font", and with the empty folder it becomes "/data/data/app/".
            cache = cache.replace("cache",folder);
        }
        File outDir = new File(cache);
        outDir.mkdir();

        File outFile = new File(outDir.getAbsolutePath() + File.separator + name);
        // For a zip, outFile names the archive itself, which is never written here, so extraction
        // is tried on every call; the per-entry check below ends it early.
        if (!outFile.exists()){
            InputStream is = null;
            if (name.endsWith(".zip")) {
                // split takes a regex, so "Icon.zip" yields "Icon" as the first piece, naming the
                // folder the entries go into.
                String[] filename = name.split(".zip");
                String zip_cache = outDir.getAbsolutePath() + File.separator + filename[0];
                outDir = new File(zip_cache);
                outDir.mkdirs();

                ZipInputStream zip = null;
                try {
                    is = context.getAssets().open(name);
                    zip = new ZipInputStream(is);
                    ZipEntry ze = null;
                    while((ze = zip.getNextEntry()) != null){
                        String path = zip_cache + File.separator + ze.getName();
                        // Entries inside subfolders need their parent directories made before the
                        // file can be opened; failure aborts the whole archive through the catch
                        // below.
                        if (ze.getName().indexOf("/") != -1) {
                            File unzipFile = new File(path).getParentFile();

                            if(unzipFile.exists() || unzipFile.mkdirs()) {
                            } else {
                                throw new IOException("Unable to create folder"+unzipFile);
                            }
                        }

                        File f = new File(path);
                        // Already extracted: stop unpacking this archive
                        if (f.exists()) {
                            break;
                        }
                        if(!f.exists() && path.endsWith("/")){
                            f.mkdirs();
                            continue;
                        } else if (f.isDirectory()) {
                            continue;
                        } else {
                            FileOutputStream fout = new FileOutputStream(path);
                            try {
                                // Copies the current entry in 1 KB chunks; read returns -1 at the
                                // end of this entry, not of the archive.
                                byte[] bytes = new byte[1024];
                                int c;
                                while ((c = zip.read(bytes)) != -1){
                                    fout.write(bytes, 0, c);
                                }
                                zip.closeEntry();
                            } finally {
                                fout.close();
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    closeQuietly(zip);
                    closeQuietly(is);
                }


            } else {
                FileOutputStream fos = null;
                try {
                    is = context.getAssets().open(name);
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    outFile = new File(outDir + File.separator + name);
                    fos = new FileOutputStream(outFile);
                    int c;
                    while ((c = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, c);
                    }
                    is.close();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    closeQuietly(fos);
                    closeQuietly(is);
                }
            }

        }
    }

}
