package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): PersistentProjectileEntity. */
public abstract class class_1665 extends class_1676 {
    protected class_1665(class_1299<?> type, class_1937 world) { super(type, world); }

    /** Flies unless it has no gravity; an arrow stuck in nothing stays where it is. */
    @Override
    public void method_5773() {
        if (!method_5740()) method_18799(method_18798().add(0, -0.05, 0));
        method_5784(class_1313.field_6308, method_18798());
    }
}
