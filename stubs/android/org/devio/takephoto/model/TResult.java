// Stand-in for TakePhoto's result (org.devio.takephoto.model.TResult).
package org.devio.takephoto.model;

/**
 * Carries the one picture a take produced.
 */
public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
