// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

public class Mob extends Entity {
    public boolean persistenceRequired;
    public boolean leashed;

    public boolean isPersistenceRequired() {
        return persistenceRequired;
    }

    public boolean isLeashed() {
        return leashed;
    }
}
