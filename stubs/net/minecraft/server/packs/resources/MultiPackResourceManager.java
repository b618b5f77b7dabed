// Stand-in for Minecraft's MultiPackResourceManager.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

/**
 * Reads packs only as folders on disk, each holding a folder named by the type string and then
 * namespace folders; Minecraft's manager works over PackResources, which can also be zip files.
 */
public class MultiPackResourceManager implements ResourceManager {
    private final String type;
    private final List<Path> packs;

    public MultiPackResourceManager(String type, List<Path> packs) {
        this.type = type;
        this.packs = List.copyOf(packs);
    }

    private static Resource resource(Path pack, Path file) {
        return new Resource(() -> Files.newInputStream(file));
    }

    @Override
    public Optional<Resource> getResource(ResourceLocation location) {
        for (Path pack : packs.reversed()) {
            Path file = pack.resolve(type).resolve(location.getNamespace()).resolve(location.getPath());
            if (Files.isRegularFile(file)) {
                return Optional.of(resource(pack, file));
            }
        }
        return Optional.empty();
    }

    @Override
    public Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new TreeMap<>();
        for (Path pack : packs) {
            Path root = pack.resolve(type);
            if (!Files.isDirectory(root)) {
                continue;
            }
            try (Stream<Path> namespaces = Files.list(root)) {
                for (Path namespace : namespaces.toList()) {
                    Path folder = namespace.resolve(path);
                    if (!Files.isDirectory(folder)) {
                        continue;
                    }
                    try (Stream<Path> files = Files.walk(folder)) {
                        for (Path file : files.filter(Files::isRegularFile).toList()) {
                            String relative = namespace.relativize(file).toString().replace('\\', '/');
                            ResourceLocation id = ResourceLocation.tryParse(namespace.getFileName().toString().replace("/", "") + ":" + relative);
                            if (id != null && filter.test(id)) {
                                found.put(id, resource(pack, file));
                            }
                        }
                    }
                }
            } catch (IOException failure) {
                throw new UncheckedIOException(failure);
            }
        }
        return found;
    }
}
