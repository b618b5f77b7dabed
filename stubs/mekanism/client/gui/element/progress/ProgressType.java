// Stand-in for Mekanism's ProgressType.
package mekanism.client.gui.element.progress;

public enum ProgressType {
    DOWN("progress/down.png", 8, 20);

    public final String texture;
    public final int width;
    public final int height;

    ProgressType(String texture, int width, int height) {
        this.texture = texture;
        this.width = width;
        this.height = height;
    }
}
