// Stand-in for Minecraft's key binding.
package net.minecraft;

public class class_304 {
	private final String translationKey;

	/**
	 * Ignores type, code and category, which the game's key binding keeps.
	 */
	public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
		this.translationKey = translationKey;
	}

	@Override
	public String toString() {
		return translationKey;
	}

	public enum class_11900 {
		field_62556
	}
}
