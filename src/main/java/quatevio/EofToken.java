/*
 * End-of-input token with no text, whose reset returns itself unchanged so its EOF type survives
 * resets.
 */
package quatevio;

public final class EofToken extends Token {

    public EofToken() {
        super(null);
        type = TokenType.EOF;
    }

    /**
     * Returns this
     *
     * @return this
     */
    @Override
    public Token reset() {
        return this;
    }

}
