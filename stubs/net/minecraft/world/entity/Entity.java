// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;

public class Entity {
    public ServerLevel level;
    public String customName;

    public boolean hasCustomName() {
        return customName != null;
    }

    public void discard() {
        level.entities.remove(this);
    }
}
