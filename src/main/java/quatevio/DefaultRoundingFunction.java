package quatevio;

/**
 * Обработчик по умолчанию, который округляет прочитанное значение, умноженное на масштаб.
 */
public class DefaultRoundingFunction implements ValueParser {
    public static final DefaultRoundingFunction INSTANCE = new DefaultRoundingFunction();

    @Override
    public Object parse(JsonReader2 value, float gapPlaceholder) throws JsonParseException {
        return Math.round(JsonValues.readNumber(value) * gapPlaceholder);
    }
}
