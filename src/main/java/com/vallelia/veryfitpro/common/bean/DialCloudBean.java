/*
 * Describes one watch face the server offers, with a nested Zip for the downloadable archive: its
 * original file name, its size and its URL. Every field is private and has only a getter, so code
 * outside this class can read a face but cannot change it.
 */
package com.vallelia.veryfitpro.common.bean;

/**
 * A watch face the server offers: its picture and the zip that holds its file for the watch.
 */
public class DialCloudBean {

    private int id;
    private String name;
    private String image;
    private String imageName;
    private Zip zip;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getImageName() {
        return imageName;
    }

    public Zip getZip() {
        return zip;
    }

    public static class Zip {
        private String originalFileName;
        private long fileSize;
        private String url;

        public String getOriginalFileName() {
            return originalFileName;
        }

        public long getFileSize() {
            return fileSize;
        }

        public String getUrl() {
            return url;
        }
    }

    @Override
    public String toString() {
        // Prints only the zip's URL, or null when there is no zip, so logging a face without an
        // archive does not throw.
        return "DialCloudBean{id=" + id + ", name=" + name + ", image=" + image + ", zip=" + (zip == null ? null : zip.url) + '}';
    }
}
