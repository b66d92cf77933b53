/*
 * Tests the shop from the discovery and mine tabs on the seeded goods: browsing by category and
 * search, delivery addresses, placing and paying orders, and shipping and receipt. Each test calls
 * payer for a new account with pay password 123456 and a balance of 500. The helpers chain in
 * order: addAddress saves an address, goodsDetails opens a goods page, submitted places the order
 * and enters the pay password, and order also opens the payment result. Order lists are read per
 * tab through orders, and shipping is done by posting to the backend's admin endpoint through
 * ship.
 */
package com.evberen.hotwheat.ui.modules.shop

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.Accounts
import backend.Logins
import backend.User
import com.evberen.hotwheat.Host
import com.evberen.hotwheat.JobTest
import com.evberen.hotwheat.R
import com.evberen.hotwheat.bean.Goods
import com.evberen.hotwheat.ui.dialog.GuiGeSelectDialog
import com.evberen.hotwheat.ui.dialog.LocationSelectDialog
import com.evberen.hotwheat.ui.dialog.PaypassDialog
import com.evberen.hotwheat.ui.modules.Screens.fragment
import com.evberen.hotwheat.ui.modules.Screens.loaded
import com.evberen.hotwheat.ui.modules.Screens.row
import com.evberen.hotwheat.ui.modules.Screens.start
import com.evberen.hotwheat.ui.modules.Screens.tab
import com.evberen.hotwheat.ui.modules.address.AddressListActivit
import com.evberen.hotwheat.ui.modules.home.ShopFragment
import com.evberen.hotwheat.ui.modules.shop.order.OrderDetailsActivity
import com.evberen.hotwheat.ui.modules.shop.order.SubmitOrderActivity
import com.evberen.hotwheat.utils.adapter.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/** The shop, from the start through the discovery (shop) and mine tabs, on the seed's goods. */
@Config(qualifiers = "w360dp-h760dp")
class ShopJobsTest : JobTest() {
    /**
     * Kept in the companion object so the counter is shared by every test in the class.
     */
    companion object {
        private var phones = 0
    }

    /** A new user with the pay password 123456 and 500 on the balance. */
    private fun payer(): User {
        // Each call takes the next number, so the first gives "13900016001". Past 99 the format
        // gives three digits and the number grows a digit.
        val phone = "139000160%02d".format(++phones)
        Logins.payer(phone, "123456", 500.0)
        return Accounts.user(phone, "pass123")
    }

    /** S1, S2, S3, S4: the shop home's categories lead to the goods of each; the search finds goods by name, shown with their description. */
    @Test
    fun goodsByCategoryAndBySearch() {
        val main = start(payer())
        tab(main, R.id.main_rb_tab_discovery)
        val shop = fragment(main, ShopFragment::class.java).requireView()
        // Four category rows are expected, and tapping the second opens a goods list with one
        // product.
        val types = loaded(shop.findViewById(R.id.recyclerview_type), 4)
        assertEquals(listOf("数码", "服饰", "食品", "更多分类"), (0..3).map { text(row(types, it), R.id.tv_title) })
        row(types, 1).performClick()
        val all = Host.open(Host.nextActivity(main))
        assertEquals(listOf("纯棉T恤"), goods(loaded(all.findViewById(R.id.recyclerview))))
        val tabs = loaded(all.findViewById(R.id.recycler_type), 4)
        // The category tabs on that screen switch the goods, and the first tab shows two products.
        row(tabs, 0).performClick()
        Host.idleUntil("the other category") { goods(all.findViewById(R.id.recyclerview)) == listOf("充电宝", "蓝牙耳机") }

        shop.findViewById<View>(R.id.search_content_layout).performClick()
        val search = Host.open(Host.nextActivity(main))
        search.findViewById<EditText>(R.id.search_input).setText("耳机")
        search.findViewById<View>(R.id.search_btn_submit).performClick()
        val found = loaded(search.findViewById(R.id.recyclerview))
        assertEquals(listOf("蓝牙耳机"), goods(found))
        row(found, 0).performClick()
        val details = Host.open(Host.nextActivity(search))
        assertEquals("蓝牙耳机", text(details, R.id.tv_shop_title))
        // the description, the goods' HTML
        assertTrue(shadowOf(details.findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL.data.contains("续航20小时"))
    }

    /** S10, S11, S4: the default address is the one the goods and order screens offer, another can be picked; deleting the default makes the other one the default. */
    @Test
    fun theDefaultAddressIsTheOneTheOrderScreenOffers() {
        val main = start(payer())
        addAddress(main, "张三", "1号")
        addAddress(main, "李四", "2号")
        val addresses = addresses(main)
        var list = loaded(addresses.findViewById(R.id.recyclerview), 2)
        assertEquals(listOf("张三", "李四"), names(list))
        // The first address added is the default, its selector selected.
        assertTrue(row(list, 0).findViewById<View>(R.id.sel_mr).isSelected)
        row(list, 1).findViewById<View>(R.id.sel_mr).performClick()
        // Making the second address default moves it to the top of the list.
        Host.idleUntil("the new default") { names(list) == listOf("李四", "张三") }
        assertTrue(row(list, 0).findViewById<View>(R.id.sel_mr).isSelected)
        assertFalse(row(list, 1).findViewById<View>(R.id.sel_mr).isSelected)

        val details = goodsDetails(main, "蓝牙耳机")
        // The goods page shows the default address as the picker's region text followed by the
        // street.
        Host.idleUntil("the default address") { text(details, R.id.tv_address) == "北京北京2号" }
        details.findViewById<View>(R.id.tv_play).performClick()
        val submit = Host.open(Host.nextActivity(details))
        assertEquals("收货人：李四", text(submit, R.id.tv_name))

        // another address picked from the list
        details.findViewById<View>(R.id.ll_sel_address).performClick()
        // The address picker is started for a result, so it is opened and its result fed back to
        // the details screen by hand.
        val pick = shadowOf(details).nextStartedActivityForResult
        val picker = Host.open(pick.intent)
        row(loaded(picker.findViewById(R.id.recyclerview), 2), 1).performClick()
        shadowOf(details).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("北京北京1号", text(details, R.id.tv_address))

        // The list is still that of the addresses screen opened above, and deleting the default
        // leaves the other address selected as default.
        row(list, 0).findViewById<View>(R.id.tv_del).performClick()
        Host.idleUntil("the deletion") { names(list) == listOf("张三") }
        assertTrue(row(list, 0).findViewById<View>(R.id.sel_mr).isSelected)
    }

    /** S4, S5, S6, S7: an order paid from the balance (spec and count chosen) awaits shipment and debits the balance; an unknown order's details are refused. */
    @Test
    fun orderPaidFromTheBalanceAwaitsShipmentAndDebitsIt() {
        val main = start(payer())
        addAddress(main, "王五", "3号")
        val details = goodsDetails(main, "蓝牙耳机")
        assertEquals("白色", text(details, R.id.tv_guige))
        details.findViewById<View>(R.id.ll_sel_guige).performClick()
        val specs = (ShadowDialog.getLatestDialog() as GuiGeSelectDialog).findViewById<RecyclerView>(R.id.dialog_select_list)!!
        // The second spec is chosen in the spec dialog, replacing the default shown on the page.
        row(loaded(specs, 2), 1).findViewById<View>(R.id.dialog_text_view).performClick()
        assertEquals("黑色", text(details, R.id.tv_guige))
        // One tap on the add button raises the count to two, checked as "x2" by order.
        details.findViewById<View>(R.id.shop_add).performClick()
        val paid = order(details, "123456", "x2")
        // Two items cost 198.00, so the balance of 500 falls to 302.
        assertEquals("¥198.00", text(paid, R.id.tv_pay_money))

        paid.findViewById<View>(R.id.show_order).performClick()
        val order = Host.open(Host.nextActivity(paid)) as OrderDetailsActivity
        Host.idleUntil("the order") { text(order, R.id.tv_type) == "待发货" }
        assertEquals("规格：黑色", text(order, R.id.tv_shop_gg))
        assertEquals("数量：X2", text(order, R.id.tv_num))
        // an order the server doesn't know says so
        OrderDetailsActivity.start(paid, "999999")
        Host.open(Host.nextActivity(paid))
        Host.idleUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "订单不存在" }

        tab(main, R.id.main_rb_tab_mine)
        Host.idleUntil("the balance") { text(main, R.id.my_money) == "¥ 302.0" }
        main.findViewById<View>(R.id.mine_order_tv_undelivered).performClick()
        val orders = orders(Host.open(Host.nextActivity(main)), 1)
        assertEquals("待发货", text(row(orders, 0), R.id.tv_orderType))
        assertEquals(1, orders.adapter!!.itemCount)
    }

    /** S5, S6, S8: refused with a wrong pay password, the order stays unpaid and is paid later from my orders. */
    @Test
    fun orderLeftUnpaidIsPaidLater() {
        val main = start(payer())
        addAddress(main, "赵六", "4号")
        // The wrong pay password "000000" is refused and the order screen stays open.
        val submit = submitted(goodsDetails(main, "纯棉T恤"), "000000")
        Host.idleUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "支付密码错误" }
        assertFalse(submit.isFinishing)

        tab(main, R.id.main_rb_tab_mine)
        main.findViewById<View>(R.id.mine_order_tv_unpaid).performClick()
        // Tab 0 of my orders lists the unpaid order, and its second button pays it.
        val orders = orders(Host.open(Host.nextActivity(main)), 0)
        assertEquals("待支付", text(row(orders, 0), R.id.tv_orderType))
        row(orders, 0).findViewById<View>(R.id.tv_2).performClick()
        payWith("123456")
        Host.idleUntil("the payment") { text(row(orders, 0), R.id.tv_orderType) == "待发货" }
        assertEquals(1, orders.adapter!!.itemCount)
        tab(main, R.id.main_rb_tab_discovery)
        // Switching away and back shows the mine tab again before its balance is read. 461 means
        // the order cost 39 out of 500.
        tab(main, R.id.main_rb_tab_mine)
        Host.idleUntil("the balance") { text(main, R.id.my_money) == "¥ 461.0" }
    }

    /** S7, S9: a shipped order shows its tracking number to copy; confirming receipt moves it to the received list. */
    @Test
    fun confirmingReceiptMovesItToReceived() {
        val main = start(payer())
        addAddress(main, "钱七", "5号")
        // The order's id comes from the payment result screen's intent and is used to ship it with
        // a tracking number.
        ship(order(goodsDetails(main, "充电宝"), "123456").intent.getStringExtra("orderId"), "SF123456")

        tab(main, R.id.main_rb_tab_mine)
        main.findViewById<View>(R.id.mine_order_tv_unreceived).performClick()
        val screen = Host.open(Host.nextActivity(main))
        // The shipped order is on tab 2 of my orders, and the received one on tab 3.
        val unreceived = orders(screen, 2)
        row(unreceived, 0).performClick()
        val order = Host.open(Host.nextActivity(screen))
        Host.idleUntil("the order") { text(order, R.id.text2) == "运单号：SF123456" }
        order.findViewById<View>(R.id.copy).performClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy button puts the bare tracking number on the clipboard.
        assertEquals("SF123456", clipboard.primaryClip!!.getItemAt(0).text.toString())

        assertEquals("确认收货", text(row(unreceived, 0), R.id.tv_2))
        row(unreceived, 0).findViewById<View>(R.id.tv_2).performClick()
        Host.idleUntil("the receipt") { unreceived.adapter!!.itemCount == 0 }
        // The received tab is pulled down so it loads again after the receipt.
        val received = orders(screen, 3, pull = true)
        assertEquals("已收货", text(row(received, 0), R.id.tv_orderType))
    }

    /** S10, S11: adds an address from the mine tab's addresses row: name, phone, region from the picker, street. */
    private fun addAddress(main: Activity, name: String, street: String) {
        val addresses = addresses(main)
        addresses.findViewById<View>(R.id.tv_add_address).performClick()
        val add = Host.open(Host.nextActivity(addresses))
        add.findViewById<EditText>(R.id.et_name).setText(name)
        add.findViewById<EditText>(R.id.et_phone).setText("13900000000")
        add.findViewById<View>(R.id.tv_address).performClick()
        // The region dialog must be showing before its submit button is tapped, which keeps its
        // preselected region.
        Host.idleUntil("the region picker") { (ShadowDialog.getLatestDialog() as? LocationSelectDialog)?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.location_select_submit).performClick()
        assertEquals("北京北京", text(add, R.id.tv_address))
        add.findViewById<EditText>(R.id.et_detail).setText(street)
        add.findViewById<View>(R.id.tv_submit).performClick()
        Host.idleUntil("saving") { add.isFinishing }
        // The address list is finished, so each call opens a fresh one from the mine tab.
        addresses.finish()
    }

    /**
     * Opens the mine tab and its address row, returning the address list screen.
     */
    private fun addresses(main: Activity): AddressListActivit {
        tab(main, R.id.main_rb_tab_mine)
        main.findViewById<View>(R.id.my_ll9).performClick()
        return Host.open(Host.nextActivity(main)) as AddressListActivit
    }

    /** S1, S4: the goods' details, opened from the shop home's goods under the banner. */
    private fun goodsDetails(main: Activity, name: String): Activity {
        tab(main, R.id.main_rb_tab_discovery)
        val list = loaded(fragment(main, ShopFragment::class.java).requireView().findViewById(R.id.recyclerview), 2)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as BaseQuickAdapter<Goods, *>
        // The list's adapter puts header rows before the goods, so the row is the header count
        // plus the goods' index. With one header and three goods, the second goods is row 2. A
        // name not in the data gives index -1, one row above the first goods.
        row(list, adapter.itemCount - adapter.data.size + adapter.data.indexOfFirst { it.name == name }).performClick()
        val details = Host.open(Host.nextActivity(main))
        assertEquals(name, text(details, R.id.tv_shop_title))
        return details
    }

    /** S5: buys from the details, on the order screen, with the pay password; returns the order screen. */
    private fun submitted(details: Activity, payPass: String): SubmitOrderActivity {
        // The order can only be placed once an address has replaced the placeholder text.
        Host.idleUntil("the address") { text(details, R.id.tv_address) != "Choose address" }
        details.findViewById<View>(R.id.tv_play).performClick()
        val submit = Host.open(Host.nextActivity(details)) as SubmitOrderActivity
        submit.findViewById<View>(R.id.tv_play).performClick()
        payWith(payPass)
        return submit
    }

    /** S5: buys and pays (the order screen showing the count); returns the payment's result screen. */
    private fun order(details: Activity, payPass: String, count: String = "x1"): Activity {
        val submit = submitted(details, payPass)
        assertEquals(count, text(submit, R.id.tv_num))
        val paid = Host.open(Host.nextActivity(submit))
        // A paid order finishes the order screen and opens the result screen.
        assertTrue(submit.isFinishing)
        return paid
    }

    private fun payWith(payPass: String) {
        // Waits for the pay password dialog and types the password into it.
        Host.idleUntil("the pay password") { (ShadowDialog.getLatestDialog() as? PaypassDialog)?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.paypass_et_input_pwd).setText(payPass)
    }

    /** The orders of a tab of my orders, shown (and pulled down to refresh) and loaded. */
    private fun orders(screen: Activity, tab: Int, pull: Boolean = false): RecyclerView {
        val pager = screen.findViewById<ViewPager>(R.id.viewPager)
        pager.currentItem = tab
        Host.settle()
        // The page fragment is found by the tag a FragmentPagerAdapter gives it, built from the
        // pager's id and the tab position.
        val page = (screen as FragmentActivity).supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:$tab")!!
        if (pull) page.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        return loaded(page.requireView().findViewById(R.id.recyclerview))
    }

    /** The merchant ships the paid order (no app screen does). */
    private fun ship(order: String?, code: String) {
        // The order id and tracking number go as a form-encoded body, and the reply must carry a
        // code of 0.
        val form = "id=$order&wuliucode=$code"
        val request = HttpRequest.newBuilder(URI.create("${Host.backend().baseUrl}/shop/admin/fahuo"))
            .header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form)).build()
        assertTrue(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body().contains("\"code\":0"))
    }

    /**
     * The same text read, for a view and for an activity.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Suppress("UNCHECKED_CAST")
    private fun goods(list: RecyclerView) = (list.adapter as BaseQuickAdapter<Goods, *>).data.map { it.name }

    /**
     * The address names in list order, each item cast to AddressBean.
     */
    private fun names(list: RecyclerView) =
        (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as com.evberen.hotwheat.ui.modules.address.AddressBean).name }
}
