/*
 * Holds the servers in the order the caller gives and binds each row's name and host; submit
 * replaces the whole list and redraws every row. ServerDragCallback also reorders servers in
 * place, so its order can differ from the stored sortOrder until the next submit.
 */
package ru.karasevm.privatednstoggle.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import model.DnsServer
import ru.karasevm.privatednstoggle.R

/** Rows of servers, each showing its name and host; tapping a row hands its server to onClick. */
class ServerAdapter(private val onClick: (DnsServer) -> Unit) : RecyclerView.Adapter<ServerAdapter.Row>() {
    val servers = mutableListOf<DnsServer>()

    class Row(view: View) : RecyclerView.ViewHolder(view)

    fun submit(list: List<DnsServer>) {
        servers.clear()
        servers.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = servers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.server_row, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val server = servers[position]
        holder.itemView.requireViewById<TextView>(R.id.label).text = server.label
        holder.itemView.requireViewById<TextView>(R.id.server).text = server.server
        // The listener captures the server at bind time, so a row moved by a drag still reports
        // the server it shows.
        holder.itemView.setOnClickListener { onClick(server) }
    }
}
