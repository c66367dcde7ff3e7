// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game (Minecraft 1.20.4): PlayerEntity. Messages are printed and kept. */
public abstract class class_1657 extends class_1309 {
    public final List<String> messages = new ArrayList<>();

    protected class_1657(class_1937 world) { super(class_1299.field_6097, world); }

    public void method_7353(class_2561 message, boolean overlay) {
        String line = (overlay ? "[action bar] " : "[chat] ") + message.getString();
        messages.add(line);
        System.out.println(line);
    }
}
