/*
 * Key provider for guide rows that throws NullPointerException whenever invoked.
 */
package solvotor.pro.activity

class EpgKeyDefault : (Int) -> Any {

    override fun invoke(index: Int): Any {

        throw NullPointerException()
    }
}
