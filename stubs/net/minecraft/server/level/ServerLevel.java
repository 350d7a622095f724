// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;

public class ServerLevel {
    public final List<Entity> entities = new ArrayList<>();

    public Iterable<Entity> getAllEntities() {
        return entities;
    }
}
