/*
 * Shows a list of saved templates, each paired with its configuration, under one fixed header row.
 * The header delegate claims position 0, and the item delegate inflates and binds each template
 * row, taking its icon, name, type label and address from the pair. ASSET_COMPARATOR lets the base
 * adapter diff new lists by template id, and a row is rebound only when the whole pair is no
 * longer equal.
 */
package app.address.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.TemplateWithConfiguration
import app.util.getString
import com.dalrovel.android.R
import com.dalrovel.android.api.ConfigurationType
import ru.touchin.adapters.DelegationListAdapter
import ru.touchin.adapters.ItemAdapterDelegate
import ru.touchin.adapters.PositionAdapterDelegate

class AssetListAdapter : DelegationListAdapter<TemplateWithConfiguration>(ASSET_COMPARATOR) {
    init {
        addItemDelegate(AssetDelegate())
        addHeaderDelegate(HeaderDelegate())
    }

    /**
     * There is always one header, which matches the header delegate that answers only for position
     * 0.
     */
    override fun getHeaderCount(): Int = 1

    class AssetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.item_template_icon_image_view)
        val nameView: TextView = itemView.findViewById(R.id.item_template_name_text_view)
        val typeView: TextView = itemView.findViewById(R.id.item_template_type_text_view)
        val addressView: TextView = itemView.findViewById(R.id.item_template_address_text_view)
    }

    class AssetDelegate : ItemAdapterDelegate<Any, RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_template, parent, false)

            return AssetViewHolder(view)
        }

        /**
         * Casts the holder and data without checks, so it relies on receiving the AssetViewHolder
         * instances built in onCreateViewHolder above and TemplateWithConfiguration items.
         */
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, data: Any, position: Int, extra: Int, payloads: MutableList<Any>) {
            val holder = viewHolder as AssetViewHolder
            val templateWithConfiguration = data as TemplateWithConfiguration
            val configuration = templateWithConfiguration.configuration

            holder.iconView.setImageResource(configuration.iconRes)
            holder.nameView.setText(templateWithConfiguration.template.name)
            // Crypto configurations show the template's wallet text as the type. Any other
            // configuration type shows its title string, resolved from titleRes through the
            // holder.
            holder.typeView.setText(
                if (configuration.configurationType == ConfigurationType.CRYPTO) {
                    templateWithConfiguration.template.wallet
                } else {
                    holder.getString(configuration.titleRes)
                },
            )
            holder.addressView.setText(templateWithConfiguration.template.address)
        }
    }

    inner class HeaderDelegate : PositionAdapterDelegate<RecyclerView.ViewHolder>() {
        override fun isForPosition(position: Int): Boolean = position == 0

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_templates_header, parent, false)

            return HeaderViewHolder(view)
        }
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        /**
         * Two rows are the same item when their template ids match. For example, a renamed
         * template with an unchanged id is treated as a change to one row rather than a removal
         * plus an insertion. Contents are compared with equals on the whole pair.
         */
        val ASSET_COMPARATOR = object : DiffUtil.ItemCallback<TemplateWithConfiguration>() {
            override fun areContentsTheSame(
                oldItem: TemplateWithConfiguration,
                newItem: TemplateWithConfiguration,
            ): Boolean = oldItem == newItem

            override fun areItemsTheSame(
                oldItem: TemplateWithConfiguration,
                newItem: TemplateWithConfiguration,
            ): Boolean = oldItem.template.id == newItem.template.id
        }
    }
}
