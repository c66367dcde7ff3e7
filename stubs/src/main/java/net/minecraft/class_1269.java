package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): ActionResult. */
public enum class_1269 {
    field_5812, field_21466, field_5811, field_5814;

    public boolean isAccepted() { return this == field_5812 || this == field_21466; }
}
