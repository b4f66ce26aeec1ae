package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in for the NeoForge loader and the game's launcher (not the real ones). Run it in a game
 * folder, or with one as its argument. It finds each mod on the class path by its
 * META-INF/neoforge.mods.toml and the @Mod class beside it, hands the mixin configs the file names
 * to Mixin, and starts the stand-in game (net.minecraft.client.main.Main) in a class loader that
 * passes every game and mod class through the Mixin transformer.
 */
public final class StandInClient {
	/**
	 * The mods found at start, for the stand-in game to construct.
	 */
	public static final List<ModInfo> MODS = new ArrayList<>();
	private static final Pattern TOML_STRING = Pattern.compile("\\s*(\\w+)\\s*=\\s*\"(.*)\"\\s*");
	private static final String MOD_ANNOTATION = "Lnet/neoforged/fml/common/Mod;";
	/**
	 * Loaded by the launcher's own class loader: the JDK, Mixin, ASM, Gson, Guava and this package.
	 */
	private static final List<String> LAUNCHER_PACKAGES = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.",
			"org.spongepowered.", "org.objectweb.asm.", "com.google.", "net.neoforged.fml.loading.");

	public record ModInfo(String displayName, String modClass) {
	}

	private StandInClient() {
	}

	public static void main(String[] args) throws Exception {
		FMLPaths.loadAbsolutePaths(Path.of(args.length > 0 ? args[0] : ""));
		ClassLoader launcher = StandInClient.class.getClassLoader();
		MixinBootstrap.init();
		for (URL url : Collections.list(launcher.getResources("META-INF/neoforge.mods.toml"))) {
			Path toml = Path.of(url.toURI());
			String displayName = null;
			for (String line : Files.readAllLines(toml)) {
				Matcher entry = TOML_STRING.matcher(line);
				if (!entry.matches()) continue;
				if (entry.group(1).equals("config")) Mixins.addConfiguration(entry.group(2));
				if (entry.group(1).equals("displayName")) displayName = entry.group(2);
			}
			findModClasses(toml.getParent().getParent(), displayName);
		}
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

		ClassLoader game = new GameClassLoader(launcher, StandInMixinService.createTransformer());
		Thread.currentThread().setContextClassLoader(game);
		game.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
	}

	private static void findModClasses(Path root, String displayName) throws IOException {
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
				ClassNode node = new ClassNode();
				new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
				if (node.visibleAnnotations == null) continue;
				for (AnnotationNode annotation : node.visibleAnnotations) {
					if (annotation.desc.equals(MOD_ANNOTATION)) {
						String modId = (String) annotation.values.get(annotation.values.indexOf("value") + 1);
						MODS.add(new ModInfo(displayName == null ? modId : displayName, node.name.replace('/', '.')));
					}
				}
			}
		}
	}

	/**
	 * Defines the game's and the mods' classes from the launcher's class path after the Mixin
	 * transformer has applied the mixins that target them.
	 */
	private static final class GameClassLoader extends ClassLoader {
		private final IMixinTransformer transformer;

		GameClassLoader(ClassLoader parent, IMixinTransformer transformer) {
			super(parent);
			this.transformer = transformer;
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			if (LAUNCHER_PACKAGES.stream().anyMatch(name::startsWith)) return super.loadClass(name, resolve);
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null) return loaded;
				byte[] bytes;
				try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
					if (in == null) throw new ClassNotFoundException(name);
					bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
				return defineClass(name, bytes, 0, bytes.length);
			}
		}
	}
}
