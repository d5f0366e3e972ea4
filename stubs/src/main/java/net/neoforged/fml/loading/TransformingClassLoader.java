// Stand-in for NeoForge's transforming class loader (host), set as the system class loader: it
// defines the classes that come from folders (the mod, the stubs, the example, the tests) itself,
// through the real Mixin transformer; its own package and everything from jars go to the parent.
// Mixin starts on the first such class, with the [[mixins]] configs of each META-INF/neoforge.mods.toml.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class TransformingClassLoader extends ClassLoader {
    static IMixinTransformer transformer;

    public TransformingClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) {
                return loaded;
            }
            URL url = getParent().getResource(name.replace('.', '/') + ".class");
            if (url == null || !"file".equals(url.getProtocol()) || name.startsWith(getClass().getPackageName() + ".")) {
                return super.loadClass(name, resolve);
            }
            try (InputStream in = url.openStream()) {
                if (transformer == null) {
                    startMixin();
                }
                byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException | ReflectiveOperationException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }

    private void startMixin() throws IOException, ReflectiveOperationException {
        MixinBootstrap.init();
        for (URL modsToml : Collections.list(getResources("META-INF/neoforge.mods.toml"))) {
            try (InputStream in = modsToml.openStream()) {
                Config config = new TomlParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
                for (Config mixins : config.<List<Config>>getOrElse("mixins", List.of())) {
                    Mixins.addConfiguration(mixins.get("config"));
                }
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
    }
}
