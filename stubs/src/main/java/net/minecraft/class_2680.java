package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): BlockState. Only a lever has a second state (powered). */
public class class_2680 extends class_4970.class_4971 {
    class_2680(class_2248 block, boolean powered) { super(block, powered); }
}
