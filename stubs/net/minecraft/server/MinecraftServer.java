// Stand-in for Minecraft's MinecraftServer: its levels, its player list and the tick that mixins hook.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    public final List<ServerLevel> levels = new ArrayList<>();
    private final PlayerList playerList = new PlayerList();

    public Iterable<ServerLevel> getAllLevels() {
        return levels;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public void tickServer(BooleanSupplier hasTimeLeft) {
    }
}
