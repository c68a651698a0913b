// Stand-in for TakePhoto's picture record (org.devio.takephoto.model.TImage).
package org.devio.takephoto.model;

public class TImage {
    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    /** Path of the finished picture file. */
    public String getCompressPath() {
        return compressPath;
    }
}
