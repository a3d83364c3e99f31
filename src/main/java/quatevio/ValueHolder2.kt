package quatevio

// The constructor argument is not stored; value starts out null.
class ValueHolder2<T>(obj: T) {
        /**
         * This stays null until assigned, and it is nullable even when T is not.
         */
        var value: T? = null
    }
