package app.dns

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import ru.karasevm.privatednstoggle.ui.MainActivity

/**
 * Drags rows of the activity's list up and down; on drop the dragged server takes the sortOrder of
 * the place it was dropped on. The rows' places are their sortOrders, which the DAO keeps gapless.
 */
class ServerDragCallback(private val activity: MainActivity) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
    private var from = RecyclerView.NO_POSITION
    private var to = RecyclerView.NO_POSITION

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val position = viewHolder.bindingAdapterPosition
        if (from == RecyclerView.NO_POSITION) from = position
        to = target.bindingAdapterPosition
        activity.adapter.servers.add(to, activity.adapter.servers.removeAt(position))
        activity.adapter.notifyItemMoved(position, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val (fromSortOrder, toSortOrder) = from to to
        from = RecyclerView.NO_POSITION
        if (fromSortOrder == RecyclerView.NO_POSITION || fromSortOrder == toSortOrder) return
        val id = activity.adapter.servers[toSortOrder].id
        val dao = activity.viewModel().repository.dao
        activity.lifecycleScope.launch {
            if (toSortOrder < fromSortOrder) dao.moveServerUp(id, fromSortOrder, toSortOrder)
            else dao.moveServerDown(id, fromSortOrder, toSortOrder)
        }
    }
}
