// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import java.util.UUID;

/** Stand-in for the game (Minecraft 1.20.4): Entity. Moves with a plain block collision below it. */
public abstract class class_1297 {
    protected final class_1299<?> type;
    private final class_1937 world;
    private double x, y, z;
    private class_243 velocity = class_243.ZERO;
    private boolean removed, noGravity, invisible, invulnerable, sneaking;
    protected boolean onGround;
    UUID uuid = UUID.randomUUID();
    public float yaw, pitch;

    protected class_1297(class_1299<?> type, class_1937 world) { this.type = type; this.world = world; }

    public class_1299<?> getType() { return type; }
    public class_1937 method_37908() { return world; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public UUID method_5667() { return uuid; }
    public boolean method_31481() { return removed; }
    public void method_31472() { if (!removed) { removed = true; world.onEntityRemoved(this); } }
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
    public boolean method_5740() { return noGravity; }
    public void method_5648(boolean invisible) { this.invisible = invisible; }
    public boolean method_5767() { return invisible; }
    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean method_5655() { return invulnerable; }
    public boolean method_5715() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
    public double method_23323(double heightScale) { return y + type.height * heightScale; }
    public double getEyeY() { return y + type.eyeHeight; }
    public boolean isOnGround() { return onGround; }

    /**
     * Empty here, while the game's entity tick runs its base tick with fire, water and portal
     * checks.
     */
    public void method_5773() {}

    /** Moves by the given amount; a solid block below stops the fall and sets the entity on it. */
    public void method_5784(class_1313 movementType, class_243 movement) {
        // Unlike the game, the movement type is ignored and only blocks straight below stop a
        // fall, so sideways and upward moves pass through blocks.
        double nx = x + movement.field_1352, ny = y + movement.field_1351, nz = z + movement.field_1350;
        onGround = false;
        if (movement.field_1351 < 0) {
            int floor = (int) Math.floor(ny);
            for (int by = (int) Math.floor(y - 1e-7); by >= floor; by--) {
                if (!world.method_8320(class_2338.ofFloored(nx, by, nz)).method_26215()) {
                    ny = by + 1;
                    onGround = true;
                    velocity = new class_243(velocity.field_1352, 0, velocity.field_1350);
                    break;
                }
            }
        }
        method_5814(nx, ny, nz);
    }

    /** The first non-air block along the look direction, or a miss. */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        double yawR = Math.toRadians(yaw), pitchR = Math.toRadians(pitch);
        double dx = -Math.sin(yawR) * Math.cos(pitchR), dy = -Math.sin(pitchR), dz = Math.cos(yawR) * Math.cos(pitchR);
        for (double d = 0; d <= maxDistance; d += 0.05) {
            class_243 p = new class_243(x + dx * d, getEyeY() + dy * d, z + dz * d);
            class_2338 pos = class_2338.ofFloored(p.field_1352, p.field_1351, p.field_1350);
            // The face is always up here and fluids are never hit, while the game gives the face
            // struck and honours includeFluids.
            if (!world.method_8320(pos).method_26215()) return new class_3965(p, class_2350.field_11036, pos, false);
        }
        class_243 end = new class_243(x + dx * maxDistance, getEyeY() + dy * maxDistance, z + dz * maxDistance);
        return class_3965.createMissed(end, class_2350.field_11036, class_2338.ofFloored(end.field_1352, end.field_1351, end.field_1350));
    }
}
