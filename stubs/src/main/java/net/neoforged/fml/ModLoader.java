// Stand-in for NeoForge's mod loading (host): finds the @Mod classes in the folders that hold a
// META-INF/neoforge.mods.toml and constructs those whose dist holds the running side, giving
// constructor parameters by type. Mods are constructed in the order of their ids.
package net.neoforged.fml;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;

public final class ModLoader {
    private ModLoader() {
    }

    public static List<Object> loadMods(Dist side) throws Exception {
        List<Class<?>> modClasses = new ArrayList<>();
        for (URL modsToml : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
            try (Stream<Path> files = Files.walk(Path.of(modsToml.toURI()).getParent().getParent())) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    ClassNode node = new ClassNode();
                    new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                    if (node.visibleAnnotations != null && node.visibleAnnotations.stream()
                            .anyMatch(a -> a.desc.equals(Type.getDescriptor(Mod.class)))) {
                        modClasses.add(Class.forName(node.name.replace('/', '.'), false, ClassLoader.getSystemClassLoader()));
                    }
                }
            }
        }
        modClasses.sort(Comparator.comparing((Class<?> c) -> c.getAnnotation(Mod.class).value()).thenComparing(Class::getName));

        Map<String, ModContainer> containers = new HashMap<>();
        List<Object> mods = new ArrayList<>();
        for (Class<?> modClass : modClasses) {
            Mod mod = modClass.getAnnotation(Mod.class);
            if (Arrays.asList(mod.dist()).contains(side)) {
                ModContainer container = containers.computeIfAbsent(mod.value(), ModContainer::new);
                Component.loadLanguage(mod.value());
                Constructor<?> constructor = modClass.getConstructors()[0];
                // Each parameter that the container is not an instance of gets the mod event bus,
                // unlike NeoForge, which also passes the running Dist to a constructor that asks
                // for it.
                mods.add(constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
                        .map(type -> type.isInstance(container) ? container : container.eventBus).toArray()));
            }
        }
        return mods;
    }
}
