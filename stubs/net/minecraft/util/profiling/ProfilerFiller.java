// Stand-in for Minecraft's ProfilerFiller: the profiler a reload is given (the host gives none).
package net.minecraft.util.profiling;

public interface ProfilerFiller {
}
