// Stand-in for NeoForge's ModConfigSpec: values are read from a TOML file by night-config; one of
// the wrong type or out of range gets its default.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * host: the loader reads the file (written with the defaults when missing) into the values.
     */
    public void load(Path file) {
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build()) {
            config.load();
            for (ConfigValue<?> value : values) {
                config.set(value.key, value.load(config.get(value.key)));
            }
            config.save();
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public BooleanValue define(String key, boolean defaultValue) {
            return add(new BooleanValue(key, defaultValue, o -> o instanceof Boolean b ? b : null));
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            // An out-of-range integer gets the default here, where NeoForge clamps it to the
            // nearer bound; for example, 150 with min 0 and max 100 gives the default, not 100.
            return add(new IntValue(key, defaultValue, o -> o instanceof Integer i && i >= min && i <= max ? i : null));
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            // An out-of-range number likewise gets the default here instead of being clamped to
            // min or max as NeoForge does.
            return add(new DoubleValue(key, defaultValue,
                    o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> {
        private final String key;
        private final T defaultValue;
        private final Function<Object, T> parser;
        private T value;

        ConfigValue(String key, T defaultValue, Function<Object, T> parser) {
            this.key = key;
            this.defaultValue = defaultValue;
            this.parser = parser;
        }

        private T load(Object raw) {
            T parsed = parser.apply(raw);
            value = parsed != null ? parsed : defaultValue;
            return value;
        }

        public T get() {
            if (value == null) {
                throw new IllegalStateException("Config value " + key + " read before the config was loaded");
            }
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String key, Boolean defaultValue, Function<Object, Boolean> parser) {
            super(key, defaultValue, parser);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String key, Integer defaultValue, Function<Object, Integer> parser) {
            super(key, defaultValue, parser);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String key, Double defaultValue, Function<Object, Double> parser) {
            super(key, defaultValue, parser);
        }
    }
}
