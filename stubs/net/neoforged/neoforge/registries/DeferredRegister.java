// Stand-in for NeoForge's DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public static Blocks createBlocks(String namespace) {
        return new Blocks(namespace);
    }

    public static Items createItems(String namespace) {
        return new Items(namespace);
    }

    protected <I extends T> DeferredHolder<T, I> createHolder(ResourceLocation id) {
        return new DeferredHolder<>(id);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
        // A name registered twice gets a second entry here, and so does a name registered after
        // the event has fired; NeoForge throws in both cases.
        DeferredHolder<T, I> holder = createHolder(ResourceLocation.fromNamespaceAndPath(namespace, name));
        entries.put(holder, factory);
        return holder;
    }

    public void register(IEventBus bus) {
        // Calling this twice adds a second listener, whereas NeoForge throws when one register is
        // attached to more than one bus.
        bus.addListener(RegisterEvent.class, this::onRegister);
    }

    @SuppressWarnings("unchecked")
    private void onRegister(RegisterEvent event) {
        if (!event.getRegistryKey().equals(registryKey)) {
            return;
        }
        Registry<T> registry = (Registry<T>) event.getRegistry();
        entries.forEach((holder, factory) -> ((DeferredHolder<T, T>) holder).bind(registry.register(holder.getId(), factory.get())));
    }

    public static class Blocks extends DeferredRegister<Block> {
        Blocks(String namespace) {
            super(Registries.BLOCK, namespace);
        }

        @Override
        protected <I extends Block> DeferredHolder<Block, I> createHolder(ResourceLocation id) {
            return new DeferredBlock<>(id);
        }

        @Override
        public <B extends Block> DeferredBlock<B> register(String name, Supplier<? extends B> factory) {
            return (DeferredBlock<B>) super.<B>register(name, factory);
        }
    }

    public static class Items extends DeferredRegister<Item> {
        Items(String namespace) {
            super(Registries.ITEM, namespace);
        }

        @Override
        protected <I extends Item> DeferredHolder<Item, I> createHolder(ResourceLocation id) {
            return new DeferredItem<>(id);
        }

        @Override
        public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> factory) {
            return (DeferredItem<I>) super.<I>register(name, factory);
        }
    }
}
