package com.evberen.hotwheat.ui.modules.shop.order

import android.app.Application
import backend.Accounts
import backend.Backend
import backend.Logins
import backend.User
import com.dalnoza.rxhttp.model.BaseResult
import com.dalnoza.rxhttp.model.ListResult
import com.dalnoza.rxhttp.model.StringResult
import com.evberen.hotwheat.AppCalls
import com.evberen.hotwheat.AppCalls.await
import com.evberen.hotwheat.Host
import com.evberen.hotwheat.data.remote.ShopAPI
import com.evberen.hotwheat.ui.modules.address.AddressBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/** Ordering, paying, confirming receipt and the default address, through the app's ShopAPI against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopOrdersTest {
    private val backend: Backend = Host.backend()
    private lateinit var me: User

    /** A new user with the pay password 123456 and 500 on the balance, logged in. */
    @Before
    fun setUp() {
        val phone = "1380000%04d".format(++users)
        AppCalls.connect(backend, Logins.payer(phone, "123456", 500.0))
        me = Accounts.user(phone, "pass123")
    }

    private fun addAddress(name: String) =
        await<StringResult> { ShopAPI.getAddAddress(null, name, "13900000000", "广东广州", "天河路1号", it) }

    private fun addresses() = await<ListResult<AddressBean>> { ShopAPI.getAddress("1", it) }.data

    private fun orders(state: Int) = await<ListResult<MyOrderBean>> { ShopAPI.getOrderList(state, 1, it) }.data

    private fun pay(goods: String, count: String, address: String, pass: String, spec: String) =
        await<BaseResult<String>> { ShopAPI.xiadan(goods, count, address, pass, "", spec, it) }

    @Test
    fun orderPaidFromTheBalanceAwaitsShipmentAndDebitsIt() {
        addAddress("张三")
        val address = addresses()[0]
        assertEquals("198.00", await<BaseResult<OrderBean2>> { ShopAPI.yudingdan("1", "2", it) }.data.money)

        val paid = pay("1", "2", "${address.id}", "123456", "白色")
        assertEquals(0, paid.code)
        val unshipped = orders(2)
        assertEquals(1, unshipped.size)
        assertEquals(paid.data, "${unshipped[0].id}")
        assertEquals(198.0, unshipped[0].ordermoney, 0.001)
        assertEquals("张三", unshipped[0].shouhuoname)
        assertEquals("白色", unshipped[0].shangpinguige)
        assertTrue(orders(1).isEmpty())
        assertEquals(302.0, Logins.balance(me), 0.001)

        // a spec the goods doesn't have is refused
        assertNotEquals(0, pay("1", "1", "${address.id}", "123456", "红色").code)
    }

    @Test
    fun orderLeftUnpaidIsPaidLater() {
        addAddress("李四")
        val address = addresses()[0]
        val refused = pay("3", "1", "${address.id}", "000000", "L")
        assertNotEquals(0, refused.code)
        assertEquals("支付密码错误", refused.msg)
        val unpaid = orders(1).single()
        assertEquals(500.0, Logins.balance(me), 0.001)

        // "pay now" re-posts the order's goods, count, address and spec, as the order list does
        val paid = pay("${unpaid.shangpinid}", "${unpaid.shuliang}", "${unpaid.addressid}", "123456", "${unpaid.shangpinguige}")
        assertEquals(0, paid.code)
        val all = orders(0)
        assertEquals(1, all.size)
        assertEquals(unpaid.id, all[0].id)
        assertEquals(2, all[0].orderstate)
        assertEquals(461.0, Logins.balance(me), 0.001)
    }

    @Test
    fun confirmingReceiptOfAShippedOrderMovesItToReceived() {
        addAddress("王五")
        val order = pay("2", "1", "${addresses()[0].id}", "123456", "10000mAh").data
        assertNotEquals(0, await<StringResult> { ShopAPI.queRenShouHuo(order, it) }.code)

        ship(order, "SF123456")
        assertEquals(3, orders(3).single().orderstate)
        assertEquals(0, await<StringResult> { ShopAPI.queRenShouHuo(order, it) }.code)
        assertTrue(orders(3).isEmpty())
        val details = await<BaseResult<OrderDetails>> { ShopAPI.getOrderpDetails(order, it) }.data.order
        assertEquals(4, details.orderstate)
        assertEquals("SF123456", details.wuliucode)
    }

    @Test
    fun theDefaultAddressIsTheOneOffered() {
        addAddress("赵六")
        addAddress("钱七")
        // the first address is the default and comes first
        assertEquals(listOf("赵六", "钱七"), addresses().map { it.name })
        assertEquals(1, addresses()[0].moren)

        val second = addresses()[1]
        assertEquals(0, await<StringResult> { ShopAPI.setAddressMR("${second.id}", it) }.code)
        assertEquals(listOf("钱七", "赵六"), addresses().map { it.name })
        assertEquals(listOf(1, 2), addresses().map { it.moren })

        // deleting the default makes the other one the default
        assertEquals(0, await<StringResult> { ShopAPI.delAddress("${second.id}", it) }.code)
        assertEquals("赵六", addresses().single().name)
        assertEquals(1, addresses()[0].moren)
    }

    companion object {
        private var users = 0
    }

    /** The merchant ships the order (no app screen does). */
    private fun ship(id: String, code: String) {
        val request = HttpRequest.newBuilder(URI.create("${backend.baseUrl}/shop/admin/fahuo"))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString("id=$id&wuliucode=$code")).build()
        assertTrue(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body().contains("\"code\":0"))
    }
}
