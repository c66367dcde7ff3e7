// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import org.joml.Quaternionf;

/** Stand-in for the game (Minecraft 1.20.4): Camera, placed at the player's eyes each frame. */
public class class_4184 {
    private class_243 pos = class_243.ZERO;
    private final Quaternionf rotation = new Quaternionf();

    public void update(class_1297 focused) {
        pos = new class_243(focused.method_23317(), focused.getEyeY(), focused.method_23321());
        rotation.rotationYXZ((float) Math.toRadians(-focused.yaw), (float) Math.toRadians(focused.pitch), 0.0f);
    }

    public class_243 method_19326() { return pos; }
    public Quaternionf method_23767() { return rotation; }
}
