/*
 * Enum of value kinds, each with a fixed numeric code from 0 to 4 stored in number.
 */
package quatevio;

public enum ValueType implements NumberedEnum {
    UNKNOWN(0),
    STRING(1),
    NUMBER(2),
    BOOLEAN(3),
    STATEMENT(4),
    ;

    public final int number;

    ValueType(int number) {
        this.number = number;
    }

    @Override
    public final String toString() {
        // Example output for NUMBER: <quatevio.ValueType@hex number=2 name=NUMBER>, where hex is
        // the identity hash code and changes from run to run.
        StringBuilder sb = new StringBuilder();
        sb.append("<").append(ValueType.class.getName());
        sb.append("@").append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" number=").append(number);
        sb.append(" name=").append(name());
        sb.append(">");
        return sb.toString();
    }
}
