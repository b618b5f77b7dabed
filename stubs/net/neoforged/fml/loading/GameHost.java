// Stand-in for NeoForge's loader and the game around the mod (the host): boots the mods, fires their events, builds
// levels, and opens, draws and clicks menu screens. Runs and tests load the game through MixinHost.
package net.neoforged.fml.loading;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.klikli_dev.modonomicon.data.MultiblockDataManager;
import com.klikli_dev.occultism.registry.OccultismRegistries;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.library.JeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RecipesUpdatedEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.registries.datamaps.builtin.NeoForgeDataMaps;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public final class GameHost {
    /** The mods whose stand-ins ship in stubs/, loaded in every game the host runs. */
    public static final Set<String> STAND_IN_MODS = Set.of("minecraft", "neoforge", "mekanism", "ars_nouveau", "occultism",
            "modonomicon", "jei", "ae2");
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static GameHost current;

    public final Dist dist;
    public final IEventBus modBus = BusBuilder.builder().build();
    public final MinecraftServer server = new MinecraftServer();
    private final List<Path> modPacks = new ArrayList<>();
    private final List<Path> resourcePacks = new ArrayList<>();
    private final List<Path> dataPacks = new ArrayList<>();
    private final List<String> modClasses = new ArrayList<>();
    private final List<Class<?>> subscribers = new ArrayList<>();
    private final List<String> jeiPlugins = new ArrayList<>();
    private final List<PreparableReloadListener> clientListeners = new ArrayList<>();
    private final List<PreparableReloadListener> serverListeners = new ArrayList<>();
    private final List<String> report = new ArrayList<>();
    private final RegisterMenuScreensEvent menuScreens = new RegisterMenuScreensEvent();

    private GameHost(Dist dist, List<Path> resourcePacks, List<Path> dataPacks) {
        this.dist = dist;
        this.resourcePacks.addAll(resourcePacks);
        this.dataPacks.addAll(dataPacks);
    }

    /** Starts the game once per JVM; later calls return the running host. */
    public static synchronized GameHost boot(Dist dist, Set<String> extraMods, List<Path> resourcePacks, List<Path> dataPacks) {
        if (current == null) {
            GameHost host = new GameHost(dist, resourcePacks, dataPacks);
            current = host;
            host.start(extraMods);
        }
        return current;
    }

    public static GameHost get() {
        if (current == null) {
            throw new IllegalStateException("The host has not booted");
        }
        return current;
    }

    public List<String> report() {
        return Collections.unmodifiableList(report);
    }

    private void start(Set<String> extraMods) {
        Bootstrap.bootStrap();
        OccultismRegistries.bootstrap();
        Set<String> mods = new TreeSet<>(STAND_IN_MODS);
        mods.addAll(extraMods);
        try {
            for (URL url : Collections.list(GameHost.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                // A mod's folder (MixinHost runs no jars): META-INF's parent.
                Path root = Path.of(url.toURI()).getParent().getParent();
                modPacks.add(root);
                Matcher ids = MOD_ID.matcher(Files.readString(root.resolve("META-INF/neoforge.mods.toml")));
                while (ids.find()) {
                    mods.add(ids.group(1));
                }
                scan(root);
            }
        } catch (IOException | URISyntaxException failure) {
            throw new IllegalStateException("Could not read the mods", failure);
        }
        ModList.setLoaded(mods);
        report.add("mods: " + String.join(", ", mods));
        for (String name : modClasses) {
            // Mods are built in the order their folders and classes are found, not in the
            // dependency order NeoForge uses.
            construct(load(name));
        }
        for (Class<?> subscriber : subscribers) {
            EventBusSubscriber info = subscriber.getAnnotation(EventBusSubscriber.class);
            if (List.of(info.value()).contains(dist) && (info.modid().isEmpty() || mods.contains(info.modid()))) {
                (info.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(subscriber);
                report.add("subscriber " + subscriber.getName() + " on the " + info.bus() + " bus");
            }
        }
        for (Registry<?> registry : BuiltInRegistries.REGISTRIES) {
            modBus.post(new RegisterEvent(registry));
            List<String> added = registry.keySet().stream().filter(id -> !id.getNamespace().equals("minecraft")).map(ResourceLocation::toString).toList();
            if (!added.isEmpty()) {
                report.add("registered " + registry.key().location() + ": " + String.join(", ", added));
            }
        }
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new FMLCommonSetupEvent()).runEnqueuedWork();
        if (dist.isClient()) {
            modBus.post(menuScreens);
            modBus.post(new RegisterColorHandlersEvent.Item(Minecraft.getInstance().getItemColors()));
            clientListeners.addAll(modBus.post(new RegisterClientReloadListenersEvent()).getListeners());
            reloadResources();
        }
        serverListeners.addAll(List.of(server.reloadableRegistries(), NeoForgeDataMaps.RAID_HERO_GIFTS));
        serverListeners.add(MultiblockDataManager.get());
        serverListeners.addAll(NeoForge.EVENT_BUS.post(new AddReloadListenerEvent()).getListeners());
        reloadData();
    }

    private void scan(Path root) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                    if (annotation.desc.equals("Lnet/neoforged/fml/common/Mod;")) {
                        modClasses.add(node.name.replace('/', '.'));
                    } else if (annotation.desc.equals("Lnet/neoforged/fml/common/EventBusSubscriber;")) {
                        subscribers.add(load(node.name.replace('/', '.')));
                    } else if (annotation.desc.equals("Lmezz/jei/api/JeiPlugin;")) {
                        jeiPlugins.add(node.name.replace('/', '.'));
                    }
                }
            }
        }
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name, false, GameHost.class.getClassLoader());
        } catch (ClassNotFoundException missing) {
            throw new IllegalStateException(missing);
        }
    }

    private void construct(Class<?> modClass) {
        Constructor<?> constructor = modClass.getConstructors()[0];
        Object[] arguments = Stream.of(constructor.getParameterTypes())
                .map(type -> type == IEventBus.class ? modBus : type == Dist.class ? dist : null).toArray();
        try {
            constructor.newInstance(arguments);
        } catch (ReflectiveOperationException failure) {
            throw new IllegalStateException("Could not construct " + modClass.getName(), failure);
        }
        report.add("constructed " + modClass.getAnnotation(Mod.class).value() + " (" + modClass.getName() + ")");
    }

    public void addResourcePack(Path pack) {
        resourcePacks.add(pack);
    }

    public void addDataPack(Path pack) {
        dataPacks.add(pack);
    }

    private List<Path> packs(List<Path> named) {
        List<Path> all = new ArrayList<>(modPacks);
        all.addAll(named);
        return all;
    }

    /** Reloads the client's resources: the language, then every client reload listener. */
    public void reloadResources() {
        ResourceManager manager = new MultiPackResourceManager("assets", packs(resourcePacks));
        Minecraft.getInstance().resourceManager = manager;
        // Only en_us is read, while Minecraft also loads the selected language over it.
        for (Resource lang : manager.listResources("lang", id -> id.getPath().equals("lang/en_us.json")).values()) {
            try (Reader reader = lang.openAsReader()) {
                Map<String, JsonElement> entries = JsonParser.parseReader(reader).getAsJsonObject().asMap();
                entries.forEach((key, value) -> Language.getInstance().putAll(Map.of(key, value.getAsString())));
            } catch (IOException failure) {
                throw new UncheckedIOException(failure);
            }
        }
        reload("client", clientListeners, manager);
    }

    public void reloadData() {
        reload("server", serverListeners, new MultiPackResourceManager("data", packs(dataPacks)));
        if (dist.isClient()) {
            NeoForge.EVENT_BUS.post(new RecipesUpdatedEvent());
        }
    }

    private void reload(String side, List<PreparableReloadListener> listeners, ResourceManager manager) {
        // Listeners run one after another, each with a manager that records what it reads, while
        // Minecraft runs reloads concurrently in prepare and apply stages.
        for (PreparableReloadListener listener : listeners) {
            Set<ResourceLocation> read = new LinkedHashSet<>();
            listener.reload(new ResourceManager() {
                @Override
                public Optional<Resource> getResource(ResourceLocation location) {
                    Optional<Resource> found = manager.getResource(location);
                    found.ifPresent(resource -> read.add(location));
                    return found;
                }

                @Override
                public Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter) {
                    Map<ResourceLocation, Resource> found = manager.listResources(path, filter);
                    read.addAll(found.keySet());
                    return found;
                }
            });
            report.add(side + " reload listener " + listener.getName() + " loaded " + read.size() + " file(s)"
                    + (read.isEmpty() ? "" : ": " + read.stream().map(ResourceLocation::toString).sorted().toList()));
        }
    }

    /** A new, empty overworld with its own recipes, for callers to fill with blocks, entities and players. */
    public ServerLevel createLevel() {
        // Each level gets its own RecipeManager, while in Minecraft the server holds one for all
        // levels.
        return new ServerLevel(Level.OVERWORLD, new RecipeManager());
    }

    /** The client enters the level (sharing its recipes) and JEI starts: it constructs every @JeiPlugin class and runs
     * their registration steps. */
    public JeiRuntime startJei(Level level) {
        Minecraft.getInstance().level = new ClientLevel(level);
        List<IModPlugin> plugins = new ArrayList<>();
        for (String name : jeiPlugins) {
            try {
                plugins.add((IModPlugin) load(name).getConstructor().newInstance());
            } catch (ReflectiveOperationException failure) {
                throw new IllegalStateException("Could not construct " + name, failure);
            }
        }
        return new JeiRuntime(plugins);
    }

    /** Opens a menu's screen as the client does: the screen registered for the menu's type. */
    public Screen openScreen(AbstractContainerMenu menu, Inventory inventory, Component title) {
        Screen screen = menuScreens.create(menu, inventory, title);
        Minecraft.getInstance().setScreen(screen);
        return screen;
    }

    public GuiGraphics render() {
        GuiGraphics graphics = new GuiGraphics();
        Minecraft.getInstance().screen.render(graphics, 0, 0, 0);
        return graphics;
    }

    public boolean click(double x, double y) {
        // Button 0 is the left mouse button in Minecraft's screens.
        return Minecraft.getInstance().screen.mouseClicked(x, y, 0);
    }

    /** Starts the game: --server for a dedicated server, --mods a,b for extra loaded mods, and any number of
     * --resources DIR and --data DIR pack folders. */
    public static void main(String[] args) throws ReflectiveOperationException {
        Dist dist = Dist.CLIENT;
        Set<String> mods = new TreeSet<>();
        List<Path> resources = new ArrayList<>();
        List<Path> data = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--server" -> dist = Dist.DEDICATED_SERVER;
                case "--mods" -> mods.addAll(List.of(args[++i].split(",")));
                case "--resources" -> resources.add(Path.of(args[++i]));
                case "--data" -> data.add(Path.of(args[++i]));
                default -> throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        ClassLoader game = MixinHost.loader(dist.isClient());
        if (GameHost.class.getClassLoader() != game) {
            // The mods' mixins apply to the classes of the game's class loader: start again in it.
            game.loadClass(GameHost.class.getName()).getMethod("main", String[].class).invoke(null, (Object) args);
            return;
        }
        boot(dist, mods, resources, data).report().forEach(System.out::println);
    }
}
