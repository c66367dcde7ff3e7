// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game (Minecraft 1.20.4): ItemGroup (a creative tab) and its Entries. */
public class class_1761 {
    public final List<class_1799> entries = new ArrayList<>();

    public interface class_7704 {
        void add(class_1799 stack);

        default void method_45421(class_1935 item) { add(new class_1799(item)); }
    }
}
