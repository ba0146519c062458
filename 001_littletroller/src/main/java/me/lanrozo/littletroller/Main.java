/*
 * Runs a Bukkit plugin whose one command handler, reached by the labels lt and littletroller, does
 * chat pranks and player effects. onEnable writes default config values to disk. Most reply text
 * is a template fetched through config(), with placeholders such as %u, %t, %o, %v, %m, %d and %l
 * filled in by replace or replaceAll, then passed through colorize(). onCommand requires a player
 * sender, then tests args[0] against each subcommand name in its own if block; each block checks
 * operator status or its littletroller.* permission, then the argument count and, where a player
 * is named, whether that player is online. A final check answers names that matched no block, and
 * a bare command shows the version to operators only.
 */
package me.lanrozo.littletroller;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/**
 * Plugin entry point; Bukkit calls onEnable, onDisable and onCommand on this one instance, and
 * every reply reads the same shared configuration through getConfig().
 */
public class Main extends JavaPlugin {
	
	/**
	 * Writes through the server-wide logger named "Minecraft" instead of the plugin's own logger,
	 * so the enable and disable lines carry the plugin name only because the message text includes
	 * it.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
		
	/**
	 * Announces the name and version from plugin.yml, then makes sure the config file on disk
	 * holds every default key.
	 */
	public void onEnable(){
		
		PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(pdfFile.getName() + " v" + pdfFile.getVersion() + " Has Been Enabled" );
        // Copying defaults into the live configuration before saveConfig means a missing
        // config.yml, or one lacking newer keys, is written out with the default values, so later
        // config() lookups find their templates.
        this.getConfig().options().copyDefaults(true);
        saveConfig();
        
	}
	
	/**
	 * Only logs; the configuration is not saved here, so in-game changes made elsewhere to
	 * getConfig() would not reach disk from this method.
	 */
	public void onDisable(){
		
		PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(pdfFile.getName() + " v" + pdfFile.getVersion() + " Has Been Disabled" );
        
	}
	
	/**
	 * Reads from the in-memory configuration, so after reloadConfig in the reload subcommand every
	 * later call sees the file's new contents.
	 */
	public String config(String path){
    	    // getString returns null for a key that is absent and has no default. Callers chain
    	    // replace, replaceAll or colorize on the result directly, so each key used must be present.
    	    return this.getConfig().getString(path);
	}
	
	public String colorize(String text){
	    return text.replaceAll("&((?i)[0-9a-fk-or])", "\u00A7$1");
	}
    
    /**
     * Single dispatcher for every subcommand. Because the subcommand tests are separate if blocks
     * rather than an else-if chain, control falls through all of them; only one can match since
     * the names differ, and the catch-all near the end handles a name that matched none.
     */
    public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {   
	
        // Every subcommand casts the sender to Player to read its display name, so console senders
        // are refused before any parsing.
        if (sender instanceof Player) {
                Player player = (Player) sender;
            // The label is the alias actually typed, compared without case, so /LT and
            // /LittleTroller both enter here.
            if (commandLabel.equalsIgnoreCase("lt") || commandLabel.equalsIgnoreCase("littletroller")){
            	
            	// With no arguments, control skips to the version reply at the bottom instead of
            	// reading args[0].
            	if (args.length > 0){
            		
            		// Help is shown only to operators or holders of littletroller.help; the pages
            		// are fixed strings, not config templates.
            		if (args[0].equalsIgnoreCase("help")){
            		if (sender.isOp() || sender.hasPermission("littletroller.help")) {
        	
        		
            		// Expects exactly "help <commands|permissions> <page>". Example: /lt help
            		// commands 2 gives args {help, commands, 2}, length 3, and selects the
            		// commands page 2 branch below.
            		if (args.length == 3) {		
            			
            			if (args[1].equalsIgnoreCase("commands")){
            			
            		if (args[2].equalsIgnoreCase("1")){
            			
            			sender.sendMessage("");
            			sender.sendMessage(Variables.themedark + Variables.bold + "Commands Page 1/3:");
            			sender.sendMessage(Variables.themelight + "/lt help <commands|permissions> <page> - Show LittleTroller Help");
            			sender.sendMessage(Variables.themelight + "/lt op <playername> - Fake OP a player");
            			sender.sendMessage(Variables.themelight + "/lt deop <playername> - Fake DeOP a player");
            			sender.sendMessage(Variables.themelight + "/lt chat <message> - Fake a server announcement");
            			sender.sendMessage(Variables.themelight + "/lt leave - Fake your leave");
            			sender.sendMessage(Variables.themelight + "/lt leave <playername> - Fake a player leave");
            			sender.sendMessage(Variables.themelight + "/lt join - Fake your join");
            			sender.sendMessage(Variables.themelight + "/lt join <playername> - Fake a player join");
            			sender.sendMessage(Variables.themelight + "/lt ban <playername> - Fake ban a player");
            			sender.sendMessage(Variables.themedark + "Use /lt help commands 2 for the next page");
            			
            			} else if (args[2].equalsIgnoreCase("2")){
            				
            				sender.sendMessage("");
                			sender.sendMessage(Variables.themedark + Variables.bold + "Commands Page 2/3:");
                			sender.sendMessage(Variables.themelight + "/lt unban <playername> - Fake unban a player");
                			sender.sendMessage(Variables.themelight + "/lt slap <playername> - Slap a player");
                			sender.sendMessage(Variables.themelight + "/lt marry <playername> - Marry a player");
                			sender.sendMessage(Variables.themelight + "/lt divorce <playername> - Divorce a player");
                			sender.sendMessage(Variables.themelight + "/lt steal <playername> <amount> - Steal money from a player");
                			sender.sendMessage(Variables.themelight + "/lt mute <playername> - Fake mute a player");
                			sender.sendMessage(Variables.themelight + "/lt mute <playername> <timeinminutes> - Fake mute a player for time");
                			sender.sendMessage(Variables.themelight + "/lt fart <playername> - Make a player fart");
                			sender.sendMessage(Variables.themelight + "/lt reload - Reload LittleTroller");
                			sender.sendMessage(Variables.themedark + "Use /lt help commands 3 for the next page");
            			
            				
            			} else if (args[2].equalsIgnoreCase("3")){
            				
            				sender.sendMessage("");
            				sender.sendMessage(Variables.themedark + Variables.bold + "Commands Page 3/3:");
				            sender.sendMessage(Variables.themelight + "/lt thrust <playername> - Make a player thrust foward");
				            sender.sendMessage(Variables.themelight + "/lt talk <playername> <message> - Make a player talk in chat");
				            sender.sendMessage(Variables.themelight + "/lt kill <playername> <killedby> - Fake a players death");
				            sender.sendMessage(Variables.themelight + "/lt lay <playername> - Make a player lay a chicken");
				            sender.sendMessage(Variables.themelight + "/lt trap <playername> - Trap a player in obsidian walls");
				            sender.sendMessage(Variables.themelight + "/lt nocheatplus <playername> <violationlevel> - Broadcast a NoCheatPlus violation");
            			
            				
            			} else {
            				
            				sender.sendMessage(Variables.themedark + "Invalid Usage");
                			sender.sendMessage(Variables.themelight + "/lt help [] [page]");	
            				
            			}
            			
            			} else if (args[1].equalsIgnoreCase("permissions")){
            				
            				if (args[2].equalsIgnoreCase("1")){
                    			
                    			sender.sendMessage("");
                    			sender.sendMessage(Variables.themedark + Variables.bold + "Permissions Page 1/3:");
                    			sender.sendMessage(Variables.themelight + "littletroller.help - /lt help");
                    			sender.sendMessage(Variables.themelight + "littletroller.op - /lt op");
                    			sender.sendMessage(Variables.themelight + "littletroller.deop - /lt deop");
                    			sender.sendMessage(Variables.themelight + "littletroller.chat - /lt chat");
                    			sender.sendMessage(Variables.themelight + "littletroller.fakeleave - /lt leave");
                    			sender.sendMessage(Variables.themelight + "littletroller.fakejoin - /lt join");
                    			sender.sendMessage(Variables.themelight + "littletroller.fakeban - /lt ban");
                    			sender.sendMessage(Variables.themelight + "littletroller.fakeunban - /lt unban");
                    			sender.sendMessage(Variables.themelight + "littletroller.slap - /lt slap");
                    			sender.sendMessage(Variables.themedark + "Use /lt help permissions 2 for the next page");
                    			
                    			} else if (args[2].equalsIgnoreCase("2")){
                    				
                    				sender.sendMessage("");
                        			sender.sendMessage(Variables.themedark + Variables.bold + "Permissions Page 2/3:");
                        			sender.sendMessage(Variables.themelight + "littletroller.marry - /lt marry");
                        			sender.sendMessage(Variables.themelight + "littletroller.divorce - /lt divorce");
                        			sender.sendMessage(Variables.themelight + "littletroller.steal - /lt steal");
                        			sender.sendMessage(Variables.themelight + "littletroller.mute - /lt mute");
                        			sender.sendMessage(Variables.themelight + "littletroller.fart - /lt fart");
                        			sender.sendMessage(Variables.themelight + "littletroller.reload - /lt reload");
                        			sender.sendMessage(Variables.themelight + "littletroller.thrust - /lt thrust");
                        			sender.sendMessage(Variables.themelight + "littletroller.talk - /lt talk");
                        			sender.sendMessage(Variables.themelight + "littletroller.kill - /lt kill");
                        			sender.sendMessage(Variables.themedark + "Use /lt help permissions 3 for the next page");
                    			
                    				
                    			} else if (args[2].equalsIgnoreCase("3")){
                    				
                    				sender.sendMessage("");
                    				sender.sendMessage(Variables.themedark + Variables.bold + "Permissions Page 3/3:");
                    				sender.sendMessage(Variables.themelight + "littletroller.lay - /lt lay");
                    				sender.sendMessage(Variables.themelight + "littletroller.trap - /lt trap");
                    				sender.sendMessage(Variables.themelight + "littletroller.nocheatplus - /lt nocheatplus");
                    			
                    				
                    			} else {
                    				
                    				sender.sendMessage(Variables.themedark + "Invalid Usage");
                        			sender.sendMessage(Variables.themelight + "/lt help <commands|permissions> <page>");	
                    				
                    			}
            				
            			} else {
            		
            		sender.sendMessage(Variables.themedark + "Invalid Usage");
        			sender.sendMessage(Variables.themelight + "/lt help <commands|permissions> <page>");	
            		
            		}
            			
            			}else if (args.length > 2) {
            		
            		// Reached when more than three words follow /lt, such as /lt help commands 1
            		// extra.
            		sender.sendMessage(Variables.themedark + "Invalid Usage");
        			sender.sendMessage(Variables.themelight + "/lt help <commands|permissions> <page>");
            		
            	} else if (args.length == 1) {
            		
            		// A bare /lt help lands here and lists the two help topics.
            		sender.sendMessage("");
        			sender.sendMessage(Variables.themedark + Variables.bold + "LittleTroller Help:");
        			sender.sendMessage(Variables.themelight + "/lt help commands <page> - Show Commands Help");
        			sender.sendMessage(Variables.themelight + "/lt help permissions <page> - Show Permissions Help");
                        	
            	}
            	
            } else {
        		
            	// The no-permission template is colorized but gets no placeholder substitution.
            	sender.sendMessage(colorize(config("noperms")));
        		
        		}
            	}
	        // Op only sends messages; nobody's operator status changes.
	        if (args[0].equalsIgnoreCase("op")){
	        	
	        	if (sender.isOp() || sender.hasPermission("littletroller.op")) {
				
        		
				// Exactly one player name is required; any other count falls to the usage reply.
				if (args.length == 2) {
					
					// getPlayer looks only among online players and returns null when none
					// matches, which the notonline reply below handles.
					Player target = player.getServer().getPlayer(args[1]);
					
					if (target == null) {
						
				// %o gets the name exactly as typed, since there is no player to take a display
				// name from; %d and %l get the two theme prefixes from Variables.
				sender.sendMessage(colorize(config("notonline").replace("%o", args[1]).replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight)));		
						
					} else {
					
				// The target gets a private line first, then everyone, the target included, sees
				// the broadcast naming the sender (%u) and the target (%t).
				target.sendMessage(colorize(config("op.private")));
				
				Bukkit.getServer().broadcastMessage(colorize(config("op.broadcast").replace("%u", player.getDisplayName()).replace("%t", target.getDisplayName())));
				
					}
				}else {
					
				if (args.length != 2){
					
					sender.sendMessage(Variables.themedark + "Invalid Usage");
        			sender.sendMessage(Variables.themelight + "/lt op <playername>");
					
				}
			}
				} else {
					
					

			// Reached only when the permission test above failed, so this always sends the
			// no-permission reply.
			if (!sender.isOp() && !sender.hasPermission("littletroller.op")) {
				
				sender.sendMessage(colorize(config("noperms")));
					
				}
				}
				
			}
	    if (args[0].equalsIgnoreCase("deop")){
        	
        	if (sender.isOp() || sender.hasPermission("littletroller.deop")) {
			
    		
			if (args.length == 2) {
				
				Player target = player.getServer().getPlayer(args[1]);
				
				if (target == null) {
					
			sender.sendMessage(colorize(config("notonline").replace("%o", args[1]).replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight)));		
					
				} else {
				
			target.sendMessage(colorize(config("deop.private")));
			
			Bukkit.getServer().broadcastMessage(colorize(config("deop.broadcast").replace("%u", player.getDisplayName()).replace("%t", target.getDisplayName())));
			
				}
			}else {
				
			if (args.length != 2){
				
				sender.sendMessage(Variables.themedark + "Invalid Usage");
    			sender.sendMessage(Variables.themelight + "/lt deop <playername>");
				
			}
		}
			} else {
				
				

		if (!sender.isOp() && !sender.hasPermission("littletroller.deop")) {
			
			sender.sendMessage(colorize(config("noperms")));
				
			}
			}
			
		}
	    // Broadcasts arbitrary text as though it came from the server, with no prefix added by the
	    // code.
	    if (args[0].equalsIgnoreCase("chat")){
	    	
	    		if (sender.isOp() || sender.hasPermission("littletroller.chat")) {				
	    		
	    		if (args.length > 1){
					
					String msg = "";
					
					for (int argCounter = 1; argCounter <= args.length - 1; argCounter++) {
		
						msg = colorize(msg + args[argCounter] + " ");
						
					}
					
					// broadcastMessage sends the text to every online player.
					Bukkit.getServer().broadcastMessage(msg);
					
				} else {
					
					if (args.length <= 1){
						
					sender.sendMessage(Variables.themedark + "Invalid Usage");
		        	sender.sendMessage(Variables.themelight + "/lt chat <message>");
						
					}
					}
				} else {
					
				if (!sender.isOp() && !sender.hasPermission("littletroller.chat")) {
					
					sender.sendMessage(colorize(config("noperms")));
					
				}
			}
		}
	    
	    if (args[0].equalsIgnoreCase("join")){
	    	
	    	// The argument-count limit is part of the entry test, so the else branch below has to
	    	// tell a missing permission apart from too many arguments.
	    	if ((sender.isOp() || sender.hasPermission("littletroller.join")) && (args.length <= 2)) {				
	    		
	    		if (args.length == 1) {
					
				// With no name, the fake join message uses the sender's own display name.
				Bukkit.getServer().broadcastMessage(colorize(config("join.self").replace("%u", player.getDisplayName())));
					
			} else {
					
				if (args.length > 1) {
			
			// No online lookup is done here because the named player is normally offline for a
			// fake join; %o is the raw typed name.
			Bukkit.getServer().broadcastMessage(colorize(config("join.other").replace("%u", player.getDisplayName()).replace("%o", args[1])));
			
			}
		}
			} else {
				
	    	// Permission is checked first, so a player lacking it always gets noperms even when
	    	// the argument count is also wrong.
	    	if (!sender.isOp() && !sender.hasPermission("littletroller.join")) {
				
				sender.sendMessage(colorize(config("noperms")));
				
			} else if (args.length > 2){
		        	
		        	sender.sendMessage(Variables.themedark + "Invalid Usage");
		        	sender.sendMessage(Variables.themelight + "/lt join or /lt join <playername>");
		        	
		}
	}
}
	    
	    if (args[0].equalsIgnoreCase("leave")){
	    
	    	// Mirrors join: the same two-part entry test and the same split between noperms and
	    	// usage in the else branch.
	    	if ((sender.isOp() || sender.hasPermission("littletroller.leave")) && (args.length <= 2)) {				
				
				if (args.length == 1) {
				
				Bukkit.getServer().broadcastMessage(colorize(config("leave.self").replace("%u", player.getDisplayName())));
				
			} else {
				
				if (args.length > 1) {
			
			// As with join, %o takes the typed name with no check that such a player exists.
			Bukkit.getServer().broadcastMessage(colorize(config("leave.other").replace("%u", player.getDisplayName()).replace("%o", args[1])));
			
			}
		}
			} else {
				
	    	if (!sender.isOp() && !sender.hasPermission("littletroller.leave")) {
				
				sender.sendMessage(colorize(config("noperms")));
				
			} else if (args.length > 2){
		        	
		        	sender.sendMessage(Variables.themedark + "Invalid Usage");
		        	sender.sendMessage(Variables.themelight + "/lt leave or /lt leave <playername>");
		        	
		}
	}
}
	    
	    // Kick only broadcasts the kick.broadcast template; the target stays connected.
	    if (args[0].equalsIgnoreCase("kick")){
	    	
	    	if (sender.isOp() || sender.hasPermission("littletroller.kick")) {				
	    		
	    		if (args.length == 2) {
					
					Player target = this.getServer().getPlayer(args[1]);
					
					if (target == null) {
						
					sender.sendMessage(colorize(config("notonline").replace("%o", args[1]).replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight)));
					
					} else {
					
				Bukkit.getServer().broadcastMessage(colorize(config("kick.broadcast").replace("%u", player.getDisplayName()).replace("%t", target.getDisplayName())));
				
					}
				}else {
					
				if (args.length != 2){
					
					sender.sendMessage(Variables.themedark + "Invalid Usage");
		        	sender.sendMessage(Variables.themelight + "/lt kick <playername>");
					
				}
			}
				} else {
					
				if (!sender.isOp() && !sender.hasPermission("littletroller.kick")) {
					
					sender.sendMessage(colorize(config("noperms")));
						
				}
			}
		}
	    
	    if (args[0].equalsIgnoreCase("ban")){
	    	
	    	if (sender.isOp() || sender.hasPermission("littletroller.ban")) {			
	    		
	    		// Needs a name plus at least one word of reason, so /lt ban Steve alone gets the
	    		// usage reply.
	    		if (args.length >= 3) {
	    			
	    			String msg = "";
	    			Player target = player.getServer().getPlayer(args[1]);
	    			
	    			// Builds the reason from args[2] onward in the same way as chat, with a
	    			// trailing space after each word.
	    			for (int argCounter = 2; argCounter <= args.length - 1; argCounter++) {
						
	    				msg = colorize(msg + args[argCounter] + " ");
						
					}
	    		
	    			if (target == null) {
					
				sender.sendMessage(config("notonline").replace("%o", args[1]).replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight));
				
					} else {
					
				// The broadcast is sent before kickPlayer so the target's display name is read
				// while the target is still online; %m is the reason.
				Bukkit.getServer().broadcastMessage(colorize(config("ban.broadcast").replace("%u", player.getDisplayName()).replace("%t", target.getDisplayName()).replace("%m", msg)));
				
				// The target is disconnected with the reason as the kick screen text; nothing in
				// this code records a ban, so the player can reconnect.
				target.kickPlayer(colorize(config("ban.kickmsg").replace("%m", msg)));
				
					}
				}else {
					
				if (args.length < 3){
					
					sender.sendMessage(Variables.themedark + "Invalid Usage");
		        	sender.sendMessage(Variables.themelight + "/lt ban <playername> <message>");
					
				}
			}
				} else {
					
				if (!sender.isOp() && !sender.hasPermission("littletroller.ban")) {
					
					sender.sendMessage(colorize(config("noperms")));
				
				}
			}
		}
	    if (args[0].equalsIgnoreCase("unban")){
	    	
	    	if (sender.isOp() || sender.hasPermission("littletroller.unban")) {				
	    		
	    		if (args.length == 2) {
					
				// No player lookup is done, so any name, online or not, is announced as unbanned.
				Bukkit.getServer().broadcastMessage(colorize(config("unban.broadcast").replace("%o", args[1]).replace("%u", player.getDisplayName())));
					
			}else {

				if (args.length != 2){
					
					sender.sendMessage(Variables.themedark + "Invalid Usage");
		        	sender.sendMessage(Variables.themelight + "/lt unban <playername>");
					
				}
			}
			} else {
				
    	if (!sender.isOp() && !sender.hasPermission("littletroller.unban")) {
			
			sender.sendMessage(colorize(config("noperms")));
			
				}
			}
		}
	    if (args[0].equalsIgnoreCase("slap")){
	    	if (sender.isOp() || sender.hasPermission("littletroller.slap")) {	
	    		if (args.length == 2) {		
				Player target = player.getServer().getPlayer(args[1]);
					if (target == null) {
						
				sender.sendMessage(config("notonline").replace("%o", args[1]).replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight));
				
					} else {
						
					// slapsize must hold an integer string; a missing key or a non-numeric value
					// makes parseInt throw NumberFormatException, which nothing here catches.
					int slapsize = Integer.parseInt(getConfig().getString("slapsize"));
						
					// %v is filled with the raw slapsize text from config, not the parsed number.
					target.sendMessage(colorize(config("slap.private").replace("%u", player.getDisplayName()).replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight).replaceAll("%v", config("slapsize"))));
				
					// Plays the small-fall sound at volume 1 and pitch 0 where the target stands,
					// so nearby players hear it as well.
					target.getWorld().playSound(target.getLocation(), Sound.FALL_SMALL, 1, 0); 
					// Each axis gets an offset plus a random share of slapsize. slapsize / 2.5 is
					// floating point, but slapsize / 3 is integer division. Example with slapsize
					// 5: x and z fall in [-1, 1), and y uses 5 / 3 = 1, so it falls in [-0.5,
					// 0.5).
					target.setVelocity(new Vector((-1 + Math.random() * (slapsize / 2.5)), (-0.5 + Math.random() * (slapsize / 3)), (-1 + Math.random() * (slapsize / 2.5))));
					
					}
				}else {
					
				if (args.length != 2){
					
					sender.sendMessage(Variables.themedark + "Invalid Usage");
		        	sender.sendMessage(Variables.themelight + "/lt slap <playername>");
					
				}
			}
				} else {
					
				if (!sender.isOp() && !sender.hasPermission("littletroller.slap")) {
					
					sender.sendMessage(colorize(config("noperms")));
								
				}
			}	
	    }
	    
	    if (args[0].equalsIgnoreCase("marry")){
        	
        	if (sender.isOp() || sender.hasPermission("littletroller.marry")) {				
    		
    		
			if (args.length == 2) {
				
				Player target = player.getServer().getPlayer(args[1]);
				
				if (target == null) {
					
			sender.sendMessage(config("notonline").replace("%o", args[1]).replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight));
			
				} else {
					
			// Three separate templates are sent in turn: a confirmation to the sender, a broadcast
			// to everyone, and a private line to the target.
			sender.sendMessage(colorize(config("marry.tosender").replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight).replace("%t", target.getDisplayName())));
			
			Bukkit.getServer().broadcastMessage(colorize(config("marry.broadcast").replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight).replace("%t", target.getDisplayName()).replace("%u", player.getDisplayName())));
			
			target.sendMessage(colorize(config("marry.totarget").replaceAll("%d", Variables.themedark).replace("%u", player.getDisplayName()).replaceAll("%l", Variables.themelight)));
			
				}
			}else {
				
			if (args.length != 2){
				
				sender.sendMessage(Variables.themedark + "Invalid Usage");
    			sender.sendMessage(Variables.themelight + "/lt marry <playername>");
				
			}
		}
			} else {
				
				

		if (!sender.isOp() && !sender.hasPermission("littletroller.marry")) {
			
			sender.sendMessage(colorize(config("noperms")));
				
			}
			}
			
		}
	    
	    if (args[0].equalsIgnoreCase("divorce")){
        	
        	if (sender.isOp() || sender.hasPermission("littletroller.divorce")) {				
    		
    		
			if (args.length == 2) {
				
				Player target = player.getServer().getPlayer(args[1]);
				
				if (target == null) {
					
			sender.sendMessage(config("notonline").replace("%o", args[1]).replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight));
			
				} else {
					
			// Same three-message order and placeholders as marry, using the divorce templates.
			sender.sendMessage(colorize(config("divorce.tosender").replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight).replace("%t", target.getDisplayName())));
			
			Bukkit.getServer().broadcastMessage(colorize(config("divorce.broadcast").replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight).replace("%t", target.getDisplayName()).replace("%u", player.getDisplayName())));
			
			target.sendMessage(colorize(config("divorce.totarget").replaceAll("%d", Variables.themedark).replace("%u", player.getDisplayName()).replaceAll("%l", Variables.themelight)));
			
				}
			}else {
				
			if (args.length != 2){
				
				sender.sendMessage(Variables.themedark + "Invalid Usage");
    			sender.sendMessage(Variables.themelight + "/lt divorce <playername>");
				
			}
		}
			} else {
				
				

		if (!sender.isOp() && !sender.hasPermission("littletroller.divorce")) {
			
			sender.sendMessage(colorize(config("noperms")));
				
			}
			}
			
		}
	    if (args[0].equalsIgnoreCase("steal")){
        	
        	if (sender.isOp() || sender.hasPermission("littletroller.steal")) {			
    		
    		// Exactly a name and an amount; the amount text is inserted into messages and no
    		// balance is read or changed.
    		if (args.length == 3) {
    			
    			// Only a failed parse is reported by the catch as an invalid number.
    			try {   				
    				
    			// only validates that the amount is a number
    			Integer.parseInt(args[2]);
    		
    			Player target = player.getServer().getPlayer(args[1]);
    		
    			if (target == null) {
				
			sender.sendMessage(config("notonline").replace("%o", args[1]).replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight));
			
				} else {
				
			// %v uses the text as typed rather than the parsed number, so an amount of "007" is
			// shown as 007.
			sender.sendMessage(colorize(config("steal.tosender").replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight).replace("%t", target.getDisplayName()).replace("%v", args[2])));
				
			target.sendMessage(colorize(config("steal.totarget").replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight).replace("%u", player.getDisplayName()).replace("%v", args[2])));
			
				}
				}catch (NumberFormatException e) {
					
			sender.sendMessage(colorize(config("invalidnumber").replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight).replace("%v", args[2])));
				
				}
			}else {
				
			if (args.length != 3){
				
				sender.sendMessage(Variables.themedark + "Invalid Usage");
    			sender.sendMessage(Variables.themelight + "/lt steal <playername> <amount>");
				
			}
		}
			} else {
				
				

		if (!sender.isOp() && !sender.hasPermission("littletroller.steal")) {
			
			sender.sendMessage(colorize(config("noperms")));
				
			}
			}
			
		}
	    
	    if (args[0].equalsIgnoreCase("mute")){
        	
        	// Allowing up to three arguments in the entry test sends /lt mute with no name to the
        	// inner usage reply, and more than three to the usage reply in the else branch.
        	if ((sender.isOp() || sender.hasPermission("littletroller.mute")) && (args.length <= 3)) {				
    		
    		
			if (args.length == 3) {
				
				
				// As in steal, a failed parse is reported as an invalid number.
				try {
    				
    			// only validates that the time is a number
    			Integer.parseInt(args[2]);
    			
				Player target = player.getServer().getPlayer(args[1]);
				
				if (target == null) {
					
			sender.sendMessage(config("notonline").replace("%o", args[1]).replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight));
			
				} else {
					
			// The withtime templates get the minutes in %v as typed; no chat is actually blocked.
			sender.sendMessage(colorize(config("mute.withtime.tosender").replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight).replace("%t", target.getDisplayName()).replace("%v", args[2])));
		
			target.sendMessage(colorize(config("mute.withtime.totarget").replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight).replace("%u", player.getDisplayName()).replace("%v", args[2])));
			
				}
				}catch (NumberFormatException e) {
					
			sender.sendMessage(colorize(config("invalidnumber").replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight).replace("%v", args[2])));
				
				}
			}else {
				
		// Without a time, the withouttime templates are used and no number is validated.
		if (args.length == 2) {
				
			Player target = player.getServer().getPlayer(args[1]);
			
			if (target == null) {
				
	sender.sendMessage(config("notonline").replace("%o", args[1]).replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight));
	
		} else {
			
	sender.sendMessage(colorize(config("mute.withouttime.tosender").replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight).replace("%t", target.getDisplayName())));

	target.sendMessage(colorize(config("mute.withouttime.totarget").replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight).replace("%u", player.getDisplayName())));
	
		}
	}else {
		
	// Reached only by /lt mute with no player name, since the entry test already excludes more
	// than three arguments.
	sender.sendMessage(Variables.themedark + "Invalid Usage");
	sender.sendMessage(Variables.themelight + "/lt mute <playername> <timeinminutes>");
		}
	}
		} else {

	if (!sender.isOp() && !sender.hasPermission("littletroller.mute")) {
			
	sender.sendMessage(colorize(config("noperms")));
				
			} else if (args.length != 3) {
				
	// Reached with the permission but more than three arguments, such as /lt mute Steve 5 extra.
	sender.sendMessage(Variables.themedark + "Invalid Usage");
	sender.sendMessage(Variables.themelight + "/lt mute <playername> <timeinminutes>");
				
			}
			}
			
		}
	    if (args[0].equalsIgnoreCase("fart")){
        	
        	if (sender.isOp() || sender.hasPermission("littletroller.fart")) {				
    		
    		
			if (args.length == 2) {
				
				Player target = player.getServer().getPlayer(args[1]);
				
				if (target == null) {
					
		sender.sendMessage(config("notonline").replace("%o", args[1]).replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight));
			
				}else {
					
			// Plays the smoke effect ten times at the target's location, passing data values 0
			// through 9.
			for (int i = 0; i <= 9; i++) target.getWorld().playEffect(target.getLocation(), Effect.SMOKE, i);
			
			// Pushes the target along the horizontal part of its facing direction with a fixed
			// upward component of 0.4.
			target.setVelocity(new Vector(target.getLocation().getDirection().getX(), 0.4, target.getLocation().getDirection().getZ()));
			
			Bukkit.getServer().broadcastMessage(colorize(config("fart.broadcast").replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight).replace("%t", target.getDisplayName())));
		
			// Nausea lasts 200 ticks, ten seconds at the normal 20 ticks per second, and amplifier
			// 4 is effect level 5.
			target.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 4));
			
				}
			}else {
				
			if (args.length != 2){
				
				sender.sendMessage(Variables.themedark + "Invalid Usage");
    			sender.sendMessage(Variables.themelight + "/lt fart <playername>");
				
			}
		}
			} else {
				
				

		if (!sender.isOp() && !sender.hasPermission("littletroller.fart")) {
			
			sender.sendMessage(colorize(config("noperms")));
				
			}
			}
			
		}
	    if (args[0].equalsIgnoreCase("reload")){
        	
        	if (sender.isOp() || sender.hasPermission("littletroller.reload")) {				
    		
    		
			if (args.length == 1) {
				
				// Rereads config.yml from disk, so template edits take effect without restarting;
				// defaults are not written back here.
				reloadConfig();
				
				// Fetches the version by looking up the plugin named "LittleTroller"; getPlugin
				// returns null if no plugin is registered under that exact name.
				sender.sendMessage(ChatColor.GOLD + "LittleTroller Version: " + Variables.themelight + this.getServer().getPluginManager().getPlugin("LittleTroller").getDescription().getVersion() + ChatColor.GOLD + " Has Been Reloaded");
				
			}else {
			
			if (args.length != 1){
				
				sender.sendMessage(Variables.themedark + "Invalid Usage");
    			sender.sendMessage(Variables.themelight + "/lt reload");
				
			}
		}
			} else {
				
				

		if (!sender.isOp() && !sender.hasPermission("littletroller.reload")) {
			
			sender.sendMessage(colorize(config("noperms")));
				
			}
			}
			
		}
	    
	    if (args[0].equalsIgnoreCase("thrust")){
        	
        	if (sender.isOp() || sender.hasPermission("littletroller.thrust")) {				
    		
    		
			if (args.length == 2) {
				
				Player target = player.getServer().getPlayer(args[1]);
				
				if (target == null) {
					
		sender.sendMessage(config("notonline").replace("%o", args[1]).replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight));
			
				}else {
					
				// thrustsize, like slapsize, must be an integer string in config or parseInt
				// throws.
				int thrustsize = Integer.parseInt(getConfig().getString("thrustsize"));
				
				// Scales the target's facing direction by thrustsize. Example: with thrustsize 2
				// and the target looking 45 degrees upward along +z, the direction is about (0,
				// 0.71, 0.71), giving a velocity of about (0, 1.41, 1.41).
				target.setVelocity(new Vector(target.getLocation().getDirection().getX() * thrustsize, target.getLocation().getDirection().getY() * thrustsize, target.getLocation().getDirection().getZ() * thrustsize));
				
				sender.sendMessage(colorize(config("thrust.tosender").replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight).replace("%t", target.getDisplayName())));
				
				}
			}else {
				
			if (args.length != 2){
				
				sender.sendMessage(Variables.themedark + "Invalid Usage");
    			sender.sendMessage(Variables.themelight + "/lt thrust <playername>");
				
			}
		}
			} else {
				
				

		if (!sender.isOp() && !sender.hasPermission("littletroller.thrust")) {
			
			sender.sendMessage(colorize(config("noperms")));
				
			}
			}
			
		}
	    
	    if (args[0].equalsIgnoreCase("talk")){
	    	
	    		if (sender.isOp() || sender.hasPermission("littletroller.talk")) {				
	    		
	    		if (args.length >= 3){
					
					String msg = "";
					
					// Collects args[2] onward with a trailing space after each word, colorizing as
					// it goes, the same way as chat.
					for (int argCounter = 2; argCounter <= args.length - 1; argCounter++) {
		
						msg = colorize(msg + args[argCounter] + " ");
						
					}
					
					// The message is built before the lookup, so an offline name still costs the
					// loop but then gets the notonline reply.
					Player target = this.getServer().getPlayer(args[1]);
					if (target == null) {
						
			sender.sendMessage(config("notonline").replace("%o", args[1]).replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight));
					} else if (msg.startsWith("/")) {
						
					// A chat line starting with '/' would run as the target's command
					sender.sendMessage(Variables.themedark + "Invalid Usage");
		        	sender.sendMessage(Variables.themelight + "/lt talk <playername> <message>" + " - Messages cannot start with '/'");
					} else {
						
					// chat makes the target send the text as if typed, so it passes through normal
					// chat handling under the target's name.
					target.chat(msg);
						
					}
					
				} else {
					
					if (args.length < 3){
						
					sender.sendMessage(Variables.themedark + "Invalid Usage");
		        	sender.sendMessage(Variables.themelight + "/lt talk <playername> <message>");
						
					}
					}
				} else {
					
				if (!sender.isOp() && !sender.hasPermission("littletroller.talk")) {
					
					sender.sendMessage(colorize(config("noperms")));
					
				}
			}
		
		}
	    
	    if (args[0].equalsIgnoreCase("kill")){
	    	
    		if (sender.isOp() || sender.hasPermission("littletroller.kill")) {			
    		
    		if (args.length == 3) {
    			
    			Player target = getServer().getPlayer(args[1]);
    			
    			if (target == null) {
				
			sender.sendMessage(config("notonline").replace("%o", args[1]).replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight));
				} else {
    		
    			// %v takes the single killedby word exactly as typed; the target is not harmed.
    			Bukkit.getServer().broadcastMessage(colorize(config("kill.broadcast").replace("%t", target.getDisplayName()).replace("%v", args[2])));
    						
				}
    	
    	}else {
				
			if (args.length != 3){
				
				sender.sendMessage(Variables.themedark + "Invalid Usage");
    			sender.sendMessage(Variables.themelight + "/lt kill <playername> <killedby>");
				
			}
		}
			} else {
    		
	    	if (!sender.isOp() && !sender.hasPermission("littletroller.kill")) {
	    		
	    		sender.sendMessage(colorize(config("noperms")));
	    		
	    	}
	    	
    		}
	    }
	    
	    if (args[0].equalsIgnoreCase("lay")){
	    	
    		if (sender.isOp() || sender.hasPermission("littletroller.lay")) {	
    		
    		if (args.length == 2) {
    			
    			Player target = getServer().getPlayer(args[1]);
    			
    			if (target == null) {
				
			sender.sendMessage(config("notonline").replace("%o", args[1]).replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight));
				} else {
    		
    			Bukkit.getServer().broadcastMessage(colorize(config("lay.broadcast").replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight).replace("%t", target.getDisplayName())));
    			
    			// Spawns a real chicken at the target's position after the broadcast, so the
    			// creature stays in the world.
    			target.getWorld().spawnEntity(target.getLocation(), EntityType.CHICKEN);
    						
				}
    	
    	}else {
				
			if (args.length != 2){
				
				sender.sendMessage(Variables.themedark + "Invalid Usage");
    			sender.sendMessage(Variables.themelight + "/lt lay <playername>");
				
			}
		}
			} else {
    					
	    	if (!sender.isOp() && !sender.hasPermission("littletroller.lay")) {
	    			
	    			sender.sendMessage(colorize(config("noperms")));
	    			
	    	}
	    	
    		}
	    }
	    
	    if (args[0].equalsIgnoreCase("trap")){
	    	
    		if (sender.isOp() || sender.hasPermission("littletroller.trap")) {	
    		
    		if (args.length == 2) {
    			
    			Player target = getServer().getPlayer(args[1]);
    			
    			if (target == null) {
				
			sender.sendMessage(config("notonline").replace("%o", args[1]).replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight));
				} else {
    		
    			target.sendMessage(colorize(config("trap.totarget").replaceAll("%l", Variables.themelight)));
    		
    			// four layers of obsidian walls around the target
    			for (int y = 0; y < 4; y++) {
    	
    			// First pass of a layer: the north and south walls, seven blocks each, with x from
    			// -3 to 3 and z only -3 and +3 because the step of 6 jumps from -3 straight to 3.
    			for (int x = -3; x <= 3; x++) {
		
				for (int z = -3; z <= 3; z += 6) {
					
		// Offsets are added to the target's exact coordinates and getBlock floors them. Example: a
		// target at x 10.5 gives x from 7.5 to 13.5, so blocks 7 through 13 are set.
		Location targetloc = new Location(target.getWorld(), target.getLocation().getX() + x, target.getLocation().getY() + y, target.getLocation().getZ() + z);
					
					// Whatever block stands there is replaced outright; nothing records the
					// earlier blocks, so the walls are not undone by this code.
					targetloc.getBlock().setType(Material.OBSIDIAN);
					
					}
				}
    			
    			// Second pass: the east and west walls. Their corner blocks were already set in
    			// the first pass, so each layer holds 24 distinct blocks around an open 5 by 5
    			// interior, 96 over the four layers, with no roof.
    			for (int z = -3; z <= 3; z++) {
        		
    				for (int x = -3; x <= 3; x += 6) {
    					
    		Location targetloc = new Location(target.getWorld(), target.getLocation().getX() + x, target.getLocation().getY() + y, target.getLocation().getZ() + z);
    					
    					targetloc.getBlock().setType(Material.OBSIDIAN);
        				
        				}
        			}
    			
    			}
				}
    	
    	}else {
				
			if (args.length != 2){
				
				sender.sendMessage(Variables.themedark + "Invalid Usage");
    			sender.sendMessage(Variables.themelight + "/lt trap <playername>");
				
			}
		}
			} else {
    					
	    	if (!sender.isOp() && !sender.hasPermission("littletroller.trap")) {
	    			
	    			sender.sendMessage(colorize(config("noperms")));
	    			
	    	}
	    	
    		}
	    }
	    
	    if (args[0].equalsIgnoreCase("nocheatplus")){
	    	
    		if (sender.isOp() || sender.hasPermission("littletroller.nocheatplus")) {	
    		
    		// Exactly a name and a level are required; as with steal, the level only has to parse
    		// as an int and is shown as typed.
    		if (args.length == 3) {
    			
    			// As in steal, a failed parse is reported as an invalid number.
    			try{
    				
					// only validates that the violation level is a number
					Integer.parseInt(args[2]);
					
        			Player target = getServer().getPlayer(args[1]);
        			
        			if (target == null) {
    				
    			sender.sendMessage(config("notonline").replace("%o", args[1]).replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight));
    				} else {
        		
        			// The broadcast imitates an anti-cheat notice using %t for the target's
        			// display name and %v for the level; no anti-cheat plugin is called.
        			Bukkit.getServer().broadcastMessage(colorize(config("nocheatplus.broadcast").replace("%t", target.getDisplayName()).replace("%v", args[2])));
        											
    				}
        	
				}catch (NumberFormatException e) {
					
			sender.sendMessage(colorize(config("invalidnumber").replaceAll("%d", Variables.themedark).replaceAll("%l", Variables.themelight).replace("%v", args[2])));
				
			}
    		
    	}else {
				
			if (args.length != 3){
				
				sender.sendMessage(Variables.themedark + "Invalid Usage");
    			sender.sendMessage(Variables.themelight + "/lt nocheatplus <playername> <violationlevel>");
				
			}
		}
			} else {
    					
	    	if (!sender.isOp() && !sender.hasPermission("littletroller.nocheatplus")) {
	    			
	    			sender.sendMessage(colorize(config("noperms")));
	    			
	    	}
	    	
    		}
	    }
	        
	    // Must name every subcommand tested above; a subcommand added without its name here would
	    // run and then also print Invalid Usage.
	    if (!args[0].equalsIgnoreCase("help") && !args[0].equalsIgnoreCase("op") && !args[0].equalsIgnoreCase("deop") && !args[0].equalsIgnoreCase("chat") && !args[0].equalsIgnoreCase("join") && !args[0].equalsIgnoreCase("leave") && !args[0].equalsIgnoreCase("kick") && !args[0].equalsIgnoreCase("ban") && !args[0].equalsIgnoreCase("unban") && !args[0].equalsIgnoreCase("slap") && !args[0].equalsIgnoreCase("marry") && !args[0].equalsIgnoreCase("divorce") && !args[0].equalsIgnoreCase("steal") && !args[0].equalsIgnoreCase("mute") && !args[0].equalsIgnoreCase("fart") && !args[0].equalsIgnoreCase("reload") && !args[0].equalsIgnoreCase("thrust") && !args[0].equalsIgnoreCase("talk") && !args[0].equalsIgnoreCase("kill") && !args[0].equalsIgnoreCase("lay")&& !args[0].equalsIgnoreCase("trap")&& !args[0].equalsIgnoreCase("nocheatplus")){
	    	
	    	sender.sendMessage(Variables.themedark + "Invalid Usage");
        	sender.sendMessage(Variables.themelight + "/lt <command>");
	    	
	    }
        } else {
        	
        	// Bare /lt: operators see the version line, everyone else the no-permission reply.
        	if (sender.isOp()) {
        		
        	// Uses the same lookup by plugin name as reload, so it shares that dependency on the
        	// registered name.
        	sender.sendMessage(Variables.themedark + "LittleTroller Version: " + Variables.themelight + this.getServer().getPluginManager().getPlugin("LittleTroller").getDescription().getVersion() + Variables.themedark + " for CB.1.5.1");
        	
        	} else if (!sender.isOp()) {
        		
            sender.sendMessage(colorize(config("noperms")));
            
        	}
        }
            // Handled: the replies above are all the player gets.
            return true;
            }
            // Only another alias gets here. Bukkit answers false by also sending the command's
            // usage text from plugin.yml.
            return false;
        
        } else {
                    // The console gets this line on standard output rather than through sender,
                    // and returning false makes Bukkit also send the command's usage text.
                    System.out.println("Only players are allowed to use this command!");

                return false;
        }
    }

}
