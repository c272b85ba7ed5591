/*
 * Converts an infinite-options DTO into the VariantOption model. Each input becomes an OptionItem
 * whose optionType is picked from the input's type string. Its values become OptionValues that
 * carry at most one linked variant and an optional swatch. Rule sets are copied group by group
 * into Rule lists.
 */
package app.norsanor.storelabcore.variantOptions.infiniteOptions

import app.norsanor.storelabcore.util.IntOrString
import app.norsanor.storelabcore.variantOptions.model.VariantOption
import app.norsanor.storelabcore.variantOptions.model.VariantOptionType

/**
 * "text" and "textarea" both give TextInput, and isLargeText is true only for "textarea".
 * maxlength "50" gives a limit of 50, while "abc" gives no limit. Number min and max survive only
 * as IntValue, so a string bound becomes null. An unknown type yields a null optionType. A missing
 * values list yields empty optionValues.
 */
internal fun InfiniteOptionsDto.toVariantOptions()= VariantOption (
    title = title,
    variantOptionItems = inputs.map { input ->
        VariantOption.OptionItem(
            label = input.label,
            cartLabel = input.name,
            optionType = when (input.type) {
                "text", "textarea" -> VariantOptionType.TextInput(
                    placeholder = input.placeholder,
                    defaultValue = input.default,
                    characterLimit = input.maxlength.toIntOrNull(),
                    isLargeText = input.type == "textarea"
                )

                "number" -> VariantOptionType.NumberInput(
                    placeholder = input.placeholder,
                    defaultValue = input.default,
                    min = (input.min as? IntOrString.IntValue)?.value,
                    max = (input.max as? IntOrString.IntValue)?.value
                )

                "radio" -> VariantOptionType.Radio
                "swatch" -> VariantOptionType.Swatch
                "select" -> VariantOptionType.DropDown
                else -> null
            },
            optionValues = input.values?.map { inputValue ->
                VariantOption.OptionItem.OptionValue(
                    label = inputValue.label,
                    variant = inputValue.variant?.data?.getOrNull(0)?.let {
                        // Only the first entry of the variant data list is used. A missing title
                        // or handle falls back to an empty string.
                        VariantOption.OptionItem.OptionValue.OptionVariant(
                            variantId = it?.variantId.toString(),
                            variantTitle = it?.title ?: "",
                            variantHandle = it?.handle ?: ""
                        )
                    },
                    swatch = inputValue.swatch?.let {
                        // The swatch's type and value are copied unchanged, and only when a swatch
                        // is present.
                        VariantOption.OptionItem.OptionValue.OptionSwatch(
                            swatchType = inputValue.swatch.type,
                            value = inputValue.swatch.value
                        )
                    }
                )
            } ?: emptyList(),
            required = input.required
        )
    },
    rules = ruleSets.map {
        // Each inner list stays a separate group, and the order of groups and of rules within them
        // is kept.
        it.map { rule ->
            VariantOption.Rule(
                type = rule.type,
                selector = rule.selector
            )
        }
    }
)
