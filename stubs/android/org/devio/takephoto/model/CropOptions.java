// Stand-in for TakePhoto's crop settings (org.devio.takephoto.model.CropOptions).
package org.devio.takephoto.model;

/** Size of the cropped picture, in pixels. */
public class CropOptions {
    private final int outputX, outputY;

    private CropOptions(int outputX, int outputY) {
        this.outputX = outputX;
        this.outputY = outputY;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public static class Builder {
        private int outputX, outputY;

        public Builder setOutputX(int outputX) {
            this.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            this.outputY = outputY;
            return this;
        }

        /** The picture already has the output size, so the aspect changes nothing here. */
        public Builder setAspectX(int aspectX) {
            return this;
        }

        public Builder setAspectY(int aspectY) {
            return this;
        }

        /** No crop screen is shown here, the library's own or the system's. */
        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return new CropOptions(outputX, outputY);
        }
    }
}
