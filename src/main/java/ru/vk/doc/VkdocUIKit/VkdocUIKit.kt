/*
 * Defines UI design tokens as sealed hierarchies, where radius sizes carry an integer value and
 * colour roles carry a hex string, so consumers can match them exhaustively with when and get a
 * compile error when a role is added.
 */
package ru.vk.doc.VkdocUIKit

sealed class VkdocUIKit {

    companion object Constants {
        /**
         * Bounds for radius values; the RadiusType constructors accept any Int, so nothing shown
         * here applies them.
         */
        const val MAX_RADIUS_VALUE = 32
        const val MIN_RADIUS_VALUE = 0
    }

    /**
     * Each size is a separate data class, so equality needs both class and value: XS(8) equals
     * XS(8) but not S(8).
     */
    sealed class RadiusType {
        abstract val value: Int
        data class XS(override val value: Int) : RadiusType()
        data class S(override val value: Int) : RadiusType()
        data class M(override val value: Int) : RadiusType()
        data class L(override val value: Int) : RadiusType()
    }

    sealed class ColorType {
        /**
         * Stored exactly as passed in, with no parsing or format check.
         */
        abstract val hexString: String

        sealed class Icon : ColorType() {
            data class Primary(override val hexString: String) : Icon()
            data class Secondary(override val hexString: String) : Icon()
            data class Tertiary(override val hexString: String) : Icon()
            data class Quaternary(override val hexString: String) : Icon()
        }


        sealed class Accent : ColorType() {
            /**
             * Text and Bg repeat the same role names but are distinct types, so Text.Primary("x")
             * never equals Bg.Primary("x"), and a when over Accent must cover both branches.
             */
            sealed class Text : Accent() {
                data class Primary(override val hexString: String) : Text()
                data class Secondary(override val hexString: String) : Text()
                data class Tertiary(override val hexString: String) : Text()
                data class Additional(override val hexString: String) : Text()
                data class Success(override val hexString: String) : Text()
                data class Warning(override val hexString: String) : Text()
                data class Error(override val hexString: String) : Text()
                data class Review(override val hexString: String) : Text()
            }

            sealed class Bg : Accent() {
                data class Primary(override val hexString: String) : Bg()
                data class Secondary(override val hexString: String) : Bg()
                data class Tertiary(override val hexString: String) : Bg()
                data class Additional(override val hexString: String) : Bg()
                data class Success(override val hexString: String) : Bg()
                data class Warning(override val hexString: String) : Bg()
                data class Error(override val hexString: String) : Bg()
                data class Review(override val hexString: String) : Bg()
            }
        }


        /**
         * Brand.Primary is likewise distinct from Icon.Primary even with the same hex string.
         */
        sealed class Brand : ColorType() {
            data class Primary(override val hexString: String) : Brand()
            data class Secondary(override val hexString: String) : Brand()
            data class Tertiary(override val hexString: String) : Brand()
        }

    }

}
