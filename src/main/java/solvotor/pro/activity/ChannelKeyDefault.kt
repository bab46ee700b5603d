/*
 * Key provider that throws NullPointerException whenever it is invoked, for any index.
 */
package solvotor.pro.activity

class ChannelKeyDefault : (Int) -> Any {

    override fun invoke(index: Int): Any {

        throw NullPointerException()
    }
}
